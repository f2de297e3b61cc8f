package login

import mvp.MvpView

interface LoginView : MvpView {
    /**
     * Receives the complete state each time, starting on attach.
     */
    fun render(state: LoginState)
}
