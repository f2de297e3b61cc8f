/*
 * Order-info presenter contract: load one order by id, and later reload that same order.
 */
package orderinfo

import mvp.Presenter

interface OrderInfoPresenter : Presenter<OrderInfoView> {

    /** Loads GET /v1.6/courier/orders/{id} and shows it; the id is kept for later reloads. */
    fun loadOrder(orderId: String)

    /** Reloads the order given to [loadOrder], for example after its status changed. */
    fun reload()
}
