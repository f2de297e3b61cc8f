/*
 * The view contract: render a dialog state and carry out the chosen order status.
 */
package app.order.plaindialog

import com.talvovan.courier.screen.shopper.domain.OrderStatus
import mvp.MvpView

interface PlainDialogView: MvpView {

    fun showState(state: OrderPlainDialogState)

    fun showAlertAction(action: OrderStatus)
}
