/*
 * A named subcategory that holds its own list of OrderSubcategoryItem entries.
 */
package app.order

import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem

data class OrderServiceSubcategory(
    val name: String,
    val items: List<OrderSubcategoryItem>
)
