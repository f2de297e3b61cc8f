/*
 * Renders one titled value row in the order-info list: a string-resource title, a plain string
 * value and an optional divider. OrderInfoTextViewHolder resolves all three child views once, when
 * it is created. bindViewHolder then copies the item's fields into them on each bind. Equality
 * covers all three fields, so a change to any of them makes a different item.
 */
package app.orderinfo

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.talvovan.courier.R
import databinding.OrderInfoTextBinding
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class OrderInfoTextItem(
    @StringRes private val titleResId: Int,
    private val value: String,
    private val showDivider: Boolean = true
) : AbstractFlexibleItem<OrderInfoTextItem.OrderInfoTextViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_order_info_text

    override fun createViewHolder(v: View, adapter: FlexibleAdapter<IFlexible<*>>?): OrderInfoTextViewHolder {
        return OrderInfoTextViewHolder(v, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: OrderInfoTextViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.binding.apply {
            textTitle.setText(titleResId)
            textValue.text = value
            // GONE rather than INVISIBLE, so a hidden divider takes no space. The constructor
            // default shows it.
            textDivider.visibility = if (showDivider) View.VISIBLE else View.GONE
        }
    }

    class OrderInfoTextViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>?
    ) : FlexibleViewHolder(view, adapter) {

        val binding: OrderInfoTextBinding

        init {
            // Each required view is looked up here. A missing one throws an NPE naming its
            // resource id, so a wrong layout fails when the holder is built, not while binding.
            val textDivider = ViewBindings.findChildViewById<View>(view, R.id.textDivider)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textDivider)
                )
            val textTitle = (ViewBindings.findChildViewById(view, R.id.textTitle) as TextView?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textTitle)
                )
            val textValue = (ViewBindings.findChildViewById(view, R.id.textValue) as TextView?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textValue)
                )
            // The root must be a CardView or the cast throws.
            binding = OrderInfoTextBinding(view as CardView, textDivider, textTitle, textValue)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is OrderInfoTextItem &&
                titleResId == other.titleResId &&
                value == other.value &&
                showDivider == other.showDivider
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with factor 31. For example, titleResId 5, value
        // "A" (hash 65) and showDivider true (JVM hash 1231) give 5*31+65=220, then
        // 220*31+1231=8051.
        var result = titleResId
        result = 31 * result + value.hashCode()
        result = 31 * result + showDivider.hashCode()
        return result
    }
}
