/*
 * Lists the events the order screen's view passes to its presenter: collecting, accepting or
 * declining the order, confirming a status, adding and removing receipts, per-item collect,
 * replace and details, retry, back, and revealing the phone number.
 */
package app.orderscreen

import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem
import com.talvovan.courier.screen.shopper.domain.Receipt
import com.talvovan.courier.screen.shopper.domain.OrderStatus
import mvp.Presenter

interface CollectorPresenter : Presenter<OrderView> {

    fun onOrderCollected()

    fun onDeclineClicked()

    fun onBackClicked()

    fun onAddReceipt()

    fun onAcceptClicked()

    fun onActionConfirmed(status: OrderStatus)

    fun onReceiptRemoved(receiptId: String)

    fun onReceiptAdded(receipt: Receipt)

    fun showItemDetails(item: OrderSubcategoryItem)

    fun onItemReplace(item: OrderSubcategoryItem)

    fun onItemCollect(item: OrderSubcategoryItem)

    fun onRetry()

    fun onShowNumberClicked()
}
