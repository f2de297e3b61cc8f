/*
 * Declares loading of the first page or a numbered page, and order selection, for a presenter
 * bound to OrderHistoryView.
 */
package app.orderhistory

import mvp.Presenter

interface OrderHistoryPresenter : Presenter<OrderHistoryView> {

    /**
     * Pages are zero-based and each holds 20 orders.
     */
    fun loadPage(page: Int)

    fun onOrderClicked(orderId: String)

    fun loadNextPage()
}
