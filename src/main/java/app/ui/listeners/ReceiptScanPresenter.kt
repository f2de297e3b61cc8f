/*
 * Turns scanned codes into receipts for a QrCodeScanView. onCodeScanned parses with the injected
 * parser and reports the receipt or a parse failure, while camera denial and the manual-entry
 * button both open receipt entry for the stored currency. The view is held from attachView until
 * onDestroyView, and calls made while it is null do nothing.
 */
package app.ui.listeners

import com.talvovan.courier.screen.qrcodescan.receiptParser.ReceiptParseException
import com.talvovan.courier.screen.qrcodescan.receiptParser.ReceiptParser
import timber.log.Timber

class ReceiptScanPresenter(
    private val receiptParser: ReceiptParser,
    private val currency: String
) : ScanPresenter {

    private var view: QrCodeScanView? = null

    override fun attachView(view: QrCodeScanView) {
        this.view = view
    }

    override fun onFirstAttach() {

    }

    override fun detachView() {

    }

    override fun onDestroy() {

    }

    override fun onDestroyView() {
        this.view = null
    }

    override fun onCloseClicked() {
        view?.onReceiptResult(null)
    }

    override fun onCodeScanned(code: String) {
        try {
            val receipt = receiptParser.parseReceipt(code)
            view?.onReceiptResult(receipt)
        } catch (e: ReceiptParseException) {
            Timber.e(e)
            view?.onParseFailed()
        }
    }

    override fun onCameraDenied() {
        view?.openReceiptEntry(currency)
    }

    /** The manual-entry button. */
    override fun onManualEntryClicked() {
        view?.openReceiptEntry(currency)
    }

}
