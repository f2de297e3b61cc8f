/*
 * Shows one day heading in the date layout. The text is fixed at construction and written again on
 * every bind.
 */
package app.orderlist

import android.view.View
import android.widget.TextView
import com.talvovan.courier.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/** The day heading a run of history orders. */
class OrderDateItem(private val date: String) : AbstractFlexibleItem<OrderDateItem.DateHolder>() {

    /**
     * Equality and hash depend on the text alone, so two headings with the same text count as the
     * same item in the adapter's lookups.
     */
    override fun equals(other: Any?): Boolean = other is OrderDateItem && other.date == date

    override fun hashCode(): Int = date.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_order_history_date

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): DateHolder = DateHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: DateHolder, position: Int, payloads: MutableList<Any>?) {
        holder.date.text = date
    }

    class DateHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val date: TextView = view.findViewById(R.id.orderHistoryDay)
    }
}
