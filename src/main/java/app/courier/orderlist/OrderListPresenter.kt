/*
 * Actions the order list screen sends to its presenter: paging, reloading, opening an order and
 * starting a shift.
 */
package app.courier.orderlist

import com.talvovan.courier.data.model.response.CourierFlowResponse
import mvp.Presenter

interface OrderListPresenter : Presenter<OrderListView> {

    fun loadPage(page: Int)

    fun refresh()

    fun onOrderClick(orderId: String, courierFlow: CourierFlowResponse)

    fun openShift()

    fun onNoActiveSession()
}
