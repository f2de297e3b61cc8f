/*
 * Pairs an order subcategory item with a header string.
 */
package app.orderscreen

import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem

data class DishState(
    val header: String,
    val item: OrderSubcategoryItem
)
