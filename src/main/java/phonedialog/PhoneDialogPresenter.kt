/*
 * Presenter for PhoneDialogView that adds a retry entry point.
 */
package phonedialog

import mvp.Presenter

interface PhoneDialogPresenter : Presenter<PhoneDialogView> {

    fun retryPhone()
}
