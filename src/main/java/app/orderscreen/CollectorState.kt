/*
 * Immutable state for the collecting screen: loading and error flags, order details and totals,
 * tab names, and three lists that split dish rows into items to collect, to replace, and already
 * collected.
 */
package app.orderscreen

import app.order.OrderDetails
import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem
import com.talvovan.courier.screen.shopper.domain.OrderTotal

data class CollectorState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val orderDetails: OrderDetails? = null,
    val orderTotal: OrderTotal? = null,
    val tabsName: List<String> = listOf(),
    val itemsToCollect: List<DishState> = listOf(),
    val itemsToReplace: List<DishState> = listOf(),
    val itemsCollected: List<DishState> = listOf()
) {
    /**
     * Searches collected, then to-replace, then to-collect rows, so an item in several lists
     * resolves to its collected row. It throws NoSuchElementException when no row matches.
     */
    fun findCollectorItem(item: OrderSubcategoryItem): DishState =
        mutableListOf<DishState>().apply {
            addAll(itemsCollected)
            addAll(itemsToReplace)
            addAll(itemsToCollect)
        }.first { it.item == item }

    /**
     * Returns a copy without the first equal entry and leaves the input list unchanged.
     */
    fun withoutItem(list: List<DishState>, item: DishState): List<DishState> =
        list.toMutableList().apply { remove(item) }
}
