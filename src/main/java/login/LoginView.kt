package login

import mvp.MvpView

interface LoginView : MvpView {
    /**
     * Receives the complete state each time, starting on attach.
     */
    fun render(state: LoginState)

    fun showError(message: String)

    /** Opens the main screen once the courier is signed in. */
    fun navigateToMain()
}
