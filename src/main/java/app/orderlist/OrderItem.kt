/*
 * Order history row for FlexibleAdapter: wraps one Order, names the row layout, lets the holder
 * look up its three text views once, and fills them on every bind. Equality follows the wrapped
 * order.
 */
package app.orderlist

import android.view.View
import android.widget.TextView
import com.talvovan.courier.R
import com.talvovan.courier.data.model.response.Order
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/** A finished order in the history: number, address and visit date; a click opens its details. */
class OrderItem(private val order: Order) : AbstractFlexibleItem<OrderItem.OrderHolder>() {

    /**
     * Exposes the order's id without exposing the order itself.
     */
    val orderId: String get() = order.id

    override fun equals(other: Any?): Boolean = other is OrderItem && other.order == order

    override fun hashCode(): Int = order.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_order_history_order

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): OrderHolder =
        OrderHolder(view, adapter)

    /**
     * Payloads are ignored, so every bind sets all three texts again.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: OrderHolder, position: Int, payloads: MutableList<Any>?) {
        holder.number.text = holder.itemView.context.getString(R.string.order_history__number, order.number)
        // Uses the delivery address; if delivery or its address is null it falls back to the place
        // name, then to an empty string.
        holder.address.text = order.delivery?.address ?: order.place?.name.orEmpty()
        holder.date.text = order.displayDateFull
    }

    class OrderHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val number: TextView = view.findViewById(R.id.orderHistoryNumber)
        val address: TextView = view.findViewById(R.id.orderHistoryAddress)
        val date: TextView = view.findViewById(R.id.orderHistoryDate)
    }
}
