/*
 * Posts, as a Runnable, a payload change for one tab position of the dishes adapter, so that page
 * alone rebinds with the given dishes and total.
 */
package app.orderscreen

import app.orderscreen.payload.DishesPayload
import com.talvovan.courier.screen.shopper.domain.OrderTotal

/**
 * Rebinds exactly one tab page, at position [tab], with the dish list and total as its payload.
 */
class TabContentUpdate(
    private val controller: ShopperOrderController,
    private val tab: Int,
    private val dishes: List<DishState>,
    private val total: OrderTotal?,
) : Runnable {
    override fun run() {
        controller.dishesAdapter.notifyAdapterItemChanged(tab, DishesPayload(dishes, total))
    }
}
