/*
 * Wraps one display time string for an order.
 */
package app.order

data class OrderTime(
    val displayTime: String
)
