/*
 * Order header data, where the headline, client, time and timer may each be null.
 */
package app.order

data class OrderInfo(
    val screenTitle: String,
    val headline: String?,
    val number: String,
    val client: OrderClient?,
    val time: OrderTime?,
    val timer: OrderTimer?
)
