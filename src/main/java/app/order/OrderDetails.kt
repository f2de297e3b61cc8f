/*
 * Groups an order's info, items and total with its list of OrderAction entries.
 */
package app.order

import com.talvovan.courier.screen.shopper.domain.OrderTotal

data class OrderDetails(
    val orderInfo: OrderInfo,
    val orderItems: OrderItems,
    val orderTotal: OrderTotal,
    val orderActions: List<OrderAction>
)
