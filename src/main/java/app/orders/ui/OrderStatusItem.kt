/*
 * Renders a list header with a title and a count from the item_order_list_status layout, binding
 * its views by hand in the view holder. Equality covers both title and count. The holder's init
 * throws if either text view is missing.
 */
package app.orders.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.talvovan.courier.R
import databinding.ItemOrderListStatusBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import androidx.viewbinding.ViewBindings

class OrderStatusItem(val title: String, var count: Int) :
    AbstractHeaderItem<OrderStatusItem.OrderStatusViewHolder>() {

    override fun getLayoutRes() = R.layout.item_order_list_status

    /**
     * Count is part of equality, so the same title with a new count compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other is OrderStatusItem && title == other.title && count == other.count
    }

    /**
     * Uses the same two fields as equals, so equal items always have equal hashes.
     */
    override fun hashCode(): Int {
        return 31 * title.hashCode() + count
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>?): OrderStatusViewHolder {
        return OrderStatusViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: OrderStatusViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        with(holder.binding) {
            statusTitle.text = title
            statusCount.text = count.toString()
        }
    }

    class OrderStatusViewHolder(view: View, adapter: FlexibleAdapter<*>?) : eu.davidea.viewholders.FlexibleViewHolder(view, adapter) {

        val binding: ItemOrderListStatusBinding

        init {
            // the id of the first view that could not be found
            var missingId = R.id.statusCount
            val statusCount: TextView? = ViewBindings.findChildViewById(view, R.id.statusCount)
            var statusTitle: TextView? = null
            // The title is looked up only after the count is found, so missingId names the first
            // view that is absent.
            if (statusCount != null) {
                missingId = R.id.statusTitle
                statusTitle = ViewBindings.findChildViewById(view, R.id.statusTitle)
            }
            if (statusCount == null || statusTitle == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The root view is cast to FrameLayout, which throws ClassCastException if the layout
            // root is another type.
            binding = ItemOrderListStatusBinding(view as FrameLayout, statusCount, statusTitle)
        }
    }
}
