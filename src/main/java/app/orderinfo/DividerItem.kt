/*
 * A plain divider row for the order info list. It carries no data, so binding does nothing and
 * every divider is interchangeable.
 */
package app.orderinfo

import android.view.View
import com.talvovan.courier.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DividerItem : AbstractFlexibleItem<DividerItem.DividerHolder>() {

    /**
     * All dividers are equal to one another, and a fixed hash keeps equal items hashing alike.
     */
    override fun equals(other: Any?): Boolean = other is DividerItem

    override fun hashCode(): Int = R.layout.item_order_list_status

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_order_info_divider

    // Creates the holder for the item's view
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): DividerHolder {
        return DividerHolder(view, adapter)
    }

    // The divider has no data to bind
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: DividerHolder,
        position: Int,
        payloads: List<Any>?
    ) {
    }

    /**
     * The holder adds nothing to FlexibleViewHolder because there are no child views to bind.
     */
    class DividerHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)
}
