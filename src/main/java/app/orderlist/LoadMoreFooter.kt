/*
 * A single list item whose look follows the mutable hasMore flag. Each bind shows exactly one of
 * the spinner and the text, and a click on the text calls the listener's onRefresh. Callers change
 * hasMore and then rebind the item with UPDATE_PAYLOAD, because the flag alone redraws nothing.
 */
package app.orderlist

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.talvovan.courier.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The endless-scroll item at the bottom of the history: a spinner while more pages may come,
 * otherwise a "load more" text that asks the listener to refresh.
 */
class LoadMoreFooter(private val listener: Listener) : AbstractFlexibleItem<LoadMoreFooter.FooterHolder>() {

    var hasMore: Boolean = true

    /**
     * Identity equality and identity hash mean the adapter finds only this exact instance, for
     * example when updateItem is called with it.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = System.identityHashCode(this)

    override fun getLayoutRes(): Int = R.layout.item_order_history_footer

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): FooterHolder = FooterHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: FooterHolder, position: Int, payloads: MutableList<Any>?) {
        holder.progress.visibility = if (hasMore) View.VISIBLE else View.GONE
        holder.loadMore.visibility = if (hasMore) View.GONE else View.VISIBLE
        // The click listener is set again on every bind, replacing the previous one.
        holder.loadMore.setOnClickListener { listener.onRefresh() }
    }

    class FooterHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val progress: ProgressBar = view.findViewById(R.id.orderHistoryProgress)
        val loadMore: TextView = view.findViewById(R.id.orderHistoryLoadMore)
    }

    interface Listener {
        fun onRefresh()
    }

    companion object {
        /** Payload of a rebind after [hasMore] changed. */
        const val UPDATE_PAYLOAD = "LoadMoreFooter.UPDATE_PAYLOAD"
    }
}
