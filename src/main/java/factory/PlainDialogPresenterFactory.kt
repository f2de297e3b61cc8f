/*
 * Supplies a new confirmation presenter on each get(), reading alert, action and style from the
 * same config, so all presenters from one factory share them.
 */
package factory

import app.order.plaindialog.OrderPlainPresenterImpl
import app.order.plaindialog.PlainDialogPresenter
import javax.inject.Provider
import ui.orderalert.OrderAlertConfig

/** Builds the confirmation dialog's presenter from the alert, its action and its style. */
class PlainDialogPresenterFactory(private val config: OrderAlertConfig) : Provider<PlainDialogPresenter> {

    override fun get(): PlainDialogPresenter =
        OrderPlainPresenterImpl(config.alert, config.action, config.style)
}
