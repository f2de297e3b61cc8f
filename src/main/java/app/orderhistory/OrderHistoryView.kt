/*
 * Declares the commands a history presenter sends to its screen: loading state, full replacement
 * or appending of rows, empty and error states, and opening one order.
 */
package app.orderhistory

import eu.davidea.flexibleadapter.items.IFlexible
import mvp.MvpView

interface OrderHistoryView : MvpView {

    fun showEmpty()

    fun showError(error: String)

    fun showLoading()

    fun hideLoading()

    fun showItems(itemList: List<IFlexible<*>>)

    fun resetLoadMore()

    /**
     * Appends a further page below the rows already shown by showItems.
     */
    fun addItems(itemList: List<IFlexible<*>>)

    fun showOrderDetail(orderId: String)
}
