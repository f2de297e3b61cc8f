/*
 * Routes the presenter's countdown callbacks to its view by kind.
 */
package app.shopper.presenter

import io.reactivex.functions.Consumer

/**
 * Callbacks of the ShopperPresenter countdown, picked by [kind]: 0 runs on subscribe and disables
 * the action; 1 gets each tick (seconds left) and shows it.
 */
class ShopperCountdownCallback(private val presenter: ShopperPresenter, private val kind: Int) : Consumer<Any> {

    /**
     * A null view makes both kinds a no-op; any kind other than 0 shows the value's text.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> presenter.view?.setActionEnabled(false)
            else -> presenter.view?.showMessage(value.toString())
        }
    }
}
