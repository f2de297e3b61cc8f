package app.orderinfo

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import binding.InfoRowBinding
import com.talvovan.courier.R
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AccentButtonItem(
    val titleResId: Int,
    var accented: Boolean = true
) : AbstractFlexibleItem<AccentButtonItem.AccentButtonHolder>() {

    /**
     * Equality and hash use only titleResId, so toggling accented does not make an item unequal to
     * its earlier self.
     */
    override fun equals(other: Any?): Boolean {
        return other is AccentButtonItem && other.titleResId == titleResId
    }

    override fun hashCode(): Int {
        return titleResId
    }

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_order_info_accent_button

    // Creates the holder for the item's view
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): AccentButtonHolder {
        return AccentButtonHolder(view, adapter)
    }

    // Binds the item to its holder
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: AccentButtonHolder,
        position: Int,
        payloads: List<Any>?
    ) {
        with(holder.binding) {
            // titleResId is passed as a string resource id, so the title shows that string, not the
            // number.
            text.setText(titleResId)
        }
        isEnabled = accented
    }

    class AccentButtonHolder(
        view: View,
        adapter: FlexibleAdapter<out IFlexible<*>>
    ) : FlexibleViewHolder(view, adapter) {

        val binding: InfoRowBinding

        init {
            val layout = view as FrameLayout
            // Throws NullPointerException naming the id if the layout has no text view.
            val text: TextView = ViewBindings.findChildViewById(view, R.id.text)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text))
            binding = InfoRowBinding(layout, layout, text)
        }
    }
}
