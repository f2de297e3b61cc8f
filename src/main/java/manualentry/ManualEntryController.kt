/*
 * Bottom sheet whose two buttons both close it; only the manual-entry button then reaches the
 * target controller's presenter.
 */
package manualentry

import android.os.Bundle
import app.ui.listeners.QrCodeScanController
import com.talvovan.courier.databinding.DialogManualEntryBinding
import ui.bottomsheet.BaseBottomSheetController

/**
 * Sheet shown over the scanner when a QR code is not a receipt: scan again (the scanner resumes
 * when this sheet leaves) or enter the receipt by hand through the target scanner's presenter.
 */
class ManualEntryController(args: Bundle = Bundle()) :
    BaseBottomSheetController<DialogManualEntryBinding>(args, DialogManualEntryBinding::inflate) {

    override fun onDialogBound(binding: DialogManualEntryBinding) {
        binding.retry.setOnClickListener { closeSheet() }
        binding.manualEntry.setOnClickListener {
            // The cast is soft: if the target is not a QrCodeScanController or has no presenter,
            // the sheet just closes. The presenter call is passed to closeSheet as its callback.
            val scanner = targetController as? QrCodeScanController
            closeSheet { scanner?.presenter?.onManualEntryClicked() }
        }
    }
}
