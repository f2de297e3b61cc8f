/*
 * The presenter contract for the plain dialog, with a handler for the accept button.
 */
package app.order.plaindialog

import mvp.Presenter

interface PlainDialogPresenter: Presenter<PlainDialogView> {

    fun onAcceptClicked()
}
