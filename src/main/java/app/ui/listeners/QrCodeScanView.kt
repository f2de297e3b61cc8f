/*
 * Presenter callbacks: deliver a receipt or null, report failure, open entry.
 */
package app.ui.listeners

import com.talvovan.courier.screen.shopper.domain.Receipt
import mvp.MvpView

interface QrCodeScanView : MvpView {

    fun onReceiptResult(receipt: Receipt?)

    fun onParseFailed()

    fun openReceiptEntry(currency: String)
}
