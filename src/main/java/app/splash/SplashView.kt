/*
 * View callbacks the splash presenter uses to report errors and to navigate.
 */
package app.splash

import mvp.MvpView

interface SplashView : MvpView {
    fun showError(error: String)

    fun navigateToMain()
    fun navigateToLogin()
}
