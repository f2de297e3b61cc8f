/*
 * Screen contract the order presenter calls. It receives whole state snapshots through showState
 * and showAlertState, and is asked to open dialogs, the receipt scanner and action confirmations.
 */
package app.orderscreen

import com.talvovan.courier.screen.shopper.domain.OrderActionAlert
import com.talvovan.courier.screen.shopper.domain.OrderDecision
import com.talvovan.courier.screen.shopper.domain.OrderStatus
import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem
import com.talvovan.courier.screen.shopper.domain.OrderTotal
import com.talvovan.courier.screen.shopper.domain.Receipt
import mvp.MvpView

interface OrderView : MvpView {

    fun showItemDetails(item: OrderSubcategoryItem)

    fun showPhoneDialog(orderId: String)

    fun showState(state: CollectorState)

    fun showErrorMessage(message: String)

    fun closeScreen()

    /**
     * receipts is the presenter's own mutable list, and total comes from the loaded order.
     */
    fun showReceipts(
        receipts: List<Receipt>,
        total: OrderTotal,
        currency: String
    )

    fun openReceiptScanner(currency: String)

    /**
     * Called only for actions that carry an alert; actionType and style are passed on unchanged
     * from the action.
     */
    fun showActionAlert(
        alert: OrderActionAlert,
        actionType: OrderStatus,
        style: OrderDecision
    )

    fun showAlertState(state: ActionsState)
}
