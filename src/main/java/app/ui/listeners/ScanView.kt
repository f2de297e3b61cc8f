package app.ui.listeners

import mvp.Presenter

/**
 * Screen contract for the empty state, messages, and a loading indicator shown and hidden in
 * pairs.
 */
interface ScanView : Presenter<QrCodeScanView> {

    fun showEmpty()

    fun showMessage(
        text: String
    )

    fun showLoading()

    fun hideLoading()

}
