/*
 * Immutable holder that groups an OrderActionAlert with an OrderStatus as its action and an
 * OrderDecision as its style.
 */
package ui.orderalert

import com.talvovan.courier.screen.shopper.domain.OrderActionAlert
import com.talvovan.courier.screen.shopper.domain.OrderDecision
import com.talvovan.courier.screen.shopper.domain.OrderStatus

class OrderAlertConfig(
    val alert: OrderActionAlert,
    val action: OrderStatus,
    val style: OrderDecision
)
