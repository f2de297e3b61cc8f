/*
 * Callbacks the presenter drives: close, validate, show an error toast, and render the state.
 */
package phonedialog

import mvp.MvpView

interface PhoneDialogView : MvpView {

    fun dismiss()

    fun validatePhone(phone: String)

    fun showError(message: String)

    fun render(state: PhoneDialogState)
}
