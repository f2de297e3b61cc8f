/*
 * A title and value row, used here for the addon and comment lines inside DishConfirmItem's nested
 * list. Equality on both strings lets the adapter treat rows with the same text as the same item.
 * DishInfoHolder finds the two text views once, so bindViewHolder only sets their text.
 */
package app.orderinfo

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import binding.InfoRowBinding
import com.talvovan.courier.R
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DishInfoItem(
    val title: String,
    val value: String
) : AbstractHeaderItem<DishInfoItem.DishInfoHolder>() {

    override fun equals(other: Any?): Boolean {
        return if (other is DishInfoItem) {
            other.title == title && other.value == value
        } else false
    }

    /**
     * Hash combines title and value with the usual 31 multiplier, matching the fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_order_info_dish_info

    // Creates the holder for the item's view
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): DishInfoHolder {
        return DishInfoHolder(view, adapter)
    }

    // Binds the item to its holder
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: DishInfoHolder, position: Int, payloads: List<Any>?) {
        with(holder.binding) {
            infoTitle.text = title
            infoValue.text = value
        }
    }

    class DishInfoHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding: InfoRowBinding

        /**
         * A missing child throws a NullPointerException naming the id, and the root must be a
         * LinearLayout for the cast to pass.
         */
        init {
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val infoTitle: TextView = ViewBindings.findChildViewById(view, R.id.infoTitle) ?: missingView(R.id.infoTitle)
            val infoValue: TextView = ViewBindings.findChildViewById(view, R.id.infoValue) ?: missingView(R.id.infoValue)
            binding = InfoRowBinding(view as LinearLayout, infoTitle, infoValue)
        }
    }
}
