/*
 * Bundles what order-info items need: a string source, formatters, a shared dish-info view pool
 * and a destination-point listener. OrderInfoFactory builds it when callers supply only the view
 * pool and listener.
 */
package app.orderinfo

import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateLabelFormatter
import app.resources.StringProvider
import app.settings.MoneyFormatter

class OrderInfoDependencies(
    val appResources: StringProvider,
    private val moneyFormatter: MoneyFormatter,
    val dateFormatter: DateLabelFormatter,
    val dishInfoViewPool: RecyclerView.RecycledViewPool,
    val destinationPointListener: DestinationPointItem.DestinationPointListener
) {

    interface OrderInfoFactory {
        fun create(
            dishInfoViewPool: RecyclerView.RecycledViewPool,
            destinationPointListener: DestinationPointItem.DestinationPointListener
        ): OrderInfoDependencies
    }

    fun formatMoney(amount: Double, currency: String): String {
        // Kotlin's Double.toBigDecimal goes through the double's string form, so 0.1 arrives as
        // 0.1 rather than its long binary expansion.
        return moneyFormatter.format(amount.toBigDecimal(), currency).toString()
    }
}
