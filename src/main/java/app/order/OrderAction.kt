/*
 * Holds one order action: a title, an OrderStatus as its type, an OrderDecision as its style, and
 * an optional alert.
 */
package app.order

import com.talvovan.courier.screen.shopper.domain.OrderActionAlert
import com.talvovan.courier.screen.shopper.domain.OrderDecision
import com.talvovan.courier.screen.shopper.domain.OrderStatus

data class OrderAction(
    val title: String,
    val actionType: OrderStatus,
    val style: OrderDecision,
    val alert: OrderActionAlert?
)
