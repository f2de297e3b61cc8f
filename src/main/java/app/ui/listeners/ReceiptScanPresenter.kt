package app.ui.listeners

import com.talvovan.courier.screen.qrcodescan.receiptParser.ReceiptParseException
import com.talvovan.courier.screen.qrcodescan.receiptParser.ReceiptParser
import timber.log.Timber

class ReceiptScanPresenter(
    private val receiptParser: ReceiptParser,
    private val currency: String
) : ScanView {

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

    /**
     * Closes the scanner with no receipt.
     */
    override fun hideLoading() {
        view?.onReceiptResult(null)
    }

    /**
     * Only ReceiptParseException goes to onParseFailed; other exceptions propagate. Calls after
     * onDestroyView reach no view.
     */
    override fun showMessage(message: String) {
        try {
            val receipt = receiptParser.parseReceipt(message)
            view?.onReceiptResult(receipt)
        } catch (e: ReceiptParseException) {
            Timber.e(e)
            view?.onParseFailed()
        }
    }

    /**
     * Both paths open manual entry with this presenter's currency.
     */
    override fun showEmpty() {
        view?.openReceiptEntry(currency)
    }

    /** The manual-entry button. */
    override fun showLoading() {
        view?.openReceiptEntry(currency)
    }

}
