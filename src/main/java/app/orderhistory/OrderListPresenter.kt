package app.orderhistory

import mvp.Presenter

interface OrderListPresenter : Presenter<OrderListView> {

    /**
     * Pages are zero-based and each holds 20 orders.
     */
    fun loadPage(page: Int)

    fun onOrderClicked(orderId: String)

    fun loadNextPage()
}
