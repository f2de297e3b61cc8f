/*
 * Serves as one click listener in two roles, chosen by the constructor. With a camera and scan
 * controller it toggles the torch. With a receipts screen and a receipt it deletes that receipt's
 * row, tells a listener, then closes or refreshes the sheet.
 */
package app.ui.listeners

import android.view.View
import com.talvovan.courier.screen.shopper.domain.Receipt
import receipt.SendReceiptsScreen

class ActionClickListener : View.OnClickListener {

    private val owner: SendReceiptsScreen?
    private val receipt: Receipt?
    private val camera: androidx.camera.core.Camera?
    private val controller: QrCodeScanController?

    constructor(
        camera: androidx.camera.core.Camera,
        owner: QrCodeScanController,
    ) {
        this.owner = null
        this.receipt = null
        this.controller = owner
        this.camera = camera
    }

    constructor(
        owner: SendReceiptsScreen,
        receipt: Receipt
    ) {
        this.owner = owner
        this.receipt = receipt
        this.controller = null
        this.camera = null
    }

    override fun onClick(v: View) {
        if (controller != null) {
            val cameraControl = camera?.cameraControl
            val info = camera?.cameraInfo
            val torchState =
                info?.torchState?.value
            // CameraX reports TorchState.ON as 1. A missing camera or state counts as off, so that
            // click asks to turn the torch on.
            val enabled = (torchState == 1)
            cameraControl?.enableTorch(!enabled)
        } else if (owner != null && receipt != null) {
            // The clicked view sits inside the receipt row, so its parent is the row to remove.
            val receiptRow = v.parent as View
            owner.receipts.remove(receipt)
            // The target controller is used if set, else the activity. If neither implements
            // Listener, no one is told.
            val listener = (owner.targetController ?: owner.activity) as? SendReceiptsScreen.Listener
            listener?.onReceiptRemoved(receipt.uuid)
            val layoutReceipts = owner.dialogContentBinding.receiptsContainer
            layoutReceipts.removeView(receiptRow)
            // Removing the last row closes the sheet instead of redrawing an empty list.
            if (layoutReceipts.childCount == 0) {
                owner.closeSheet()
            } else {
                owner.updateReceipts(owner.dialogContentBinding)
            }
        }
    }

}
