/*
 * Lists the scan screen's user events that its view passes to the presenter.
 */
package app.ui.listeners

import mvp.Presenter

/**
 * Presenter of the QR scan screen: a scanned code, the manual-entry button, a denied camera
 * permission and closing.
 */
interface ScanPresenter : Presenter<QrCodeScanView> {

    fun onCameraDenied()

    fun onCodeScanned(
        code: String
    )

    fun onManualEntryClicked()

    fun onCloseClicked()

}
