/*
 * How long the presenter lives is up to the implementation. LoginController asks for
 * loginPresenter once, lazily.
 */
package app.di

import login.LoginPresenter

/** Child graph of one screen owner: its presenters, cached for that owner. */
interface SubComponent {
    fun loginPresenter(): LoginPresenter
}
