/*
 * The screen contract: message display and enabling of the action control.
 */
package app.shopper.presenter

import mvp.MvpView

interface ShopperView : MvpView {
    fun showMessage(msg: String)
    fun setActionEnabled(enabled: Boolean)
}
