/*
 * Calls the presenter makes on the order list screen: loading and error feedback, list content,
 * the shift dialog and navigation to an order.
 */
package app.courier.orderlist

import com.talvovan.courier.data.model.response.Order
import mvp.MvpView

interface OrderListView : MvpView {

    fun setContentState(isShiftOpen: Boolean)

    fun openShopperOrder(orderId: String)

    fun showError(error: String)

    fun showLoading()

    fun hideLoading()

    fun showOrders(orders: List<Order>)

    fun showStartSessionDialog()

    fun updateOrders(orders: List<Order>)

    fun openOrderInfo(orderId: String)
}
