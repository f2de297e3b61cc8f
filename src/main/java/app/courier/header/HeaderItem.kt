/*
 * Supplies one list row whose binding sets only the progress visibility and a tap handler.
 */
package app.courier.header

import android.view.View
import com.talvovan.courier.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Progress row at the end of the order list while the next page loads (the endless-scroll item).
 * A tap on it asks the listener to reload. The progress shows while the item is enabled
 * (AbstractFlexibleItem.isEnabled); the adapter gets [UPDATE_PAYLOAD] when that changes.
 */
class HeaderItem(private val listener: Listener) : AbstractFlexibleItem<HeaderItem.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_order_list_progress

    /**
     * Identity equality means two HeaderItems are never equal, so the adapter can find this row
     * only through the same instance.
     */
    override fun equals(other: Any?): Boolean = other === this

    /**
     * Kept consistent with equals, which compares identity.
     */
    override fun hashCode(): Int = System.identityHashCode(this)

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>?): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // INVISIBLE rather than GONE keeps the progress view's space in the layout.
        holder.itemView.findViewById<View>(R.id.progress).visibility =
            if (isEnabled) View.VISIBLE else View.INVISIBLE
        // Set again on every bind, replacing the previous listener, and it fires whether or not
        // the item is enabled.
        holder.itemView.setOnClickListener { listener.onRefresh() }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>?) : FlexibleViewHolder(view, adapter)

    interface Listener {
        fun onRefresh()
    }

    companion object {
        /**
         * bindViewHolder never reads payloads, so this payload leads to the same full bind as any
         * other.
         */
        const val UPDATE_PAYLOAD = "HeaderItem.UPDATE_PAYLOAD"
    }
}
