/*
 * Shows one string resource as a row in a FlexibleAdapter list. The adapter asks for the layout,
 * builds an AsapViewHolder from the inflated view, and then binds the message id onto the holder's
 * text view. Equality and hash rest only on that id, so two items with the same message are
 * treated as the same row.
 */
package app.orderinfo

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.talvovan.courier.R
import databinding.SingleTextBinding
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class AsapItem(
    @StringRes private val messageResId: Int
) : AbstractFlexibleItem<AsapItem.AsapViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_order_info_asap

    override fun createViewHolder(v: View, adapter: FlexibleAdapter<IFlexible<*>>?): AsapViewHolder {
        return AsapViewHolder(v, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: AsapViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.binding.textView.setText(messageResId)
    }

    class AsapViewHolder(
        view: View,
        adapter: FlexibleAdapter<out IFlexible<*>>?
    ) : FlexibleViewHolder(view, adapter) {

        val binding: SingleTextBinding

        init {
            // The layout must contain a textWarning view. If it is missing, holder creation throws
            // an NPE naming the id, rather than failing later at bind time.
            val textWarning = (ViewBindings.findChildViewById(view, R.id.textWarning) as TextView?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.textWarning)
                )
            // The cast needs the layout's root to be a CardView; any other root throws
            // ClassCastException.
            binding = SingleTextBinding(view as CardView, textWarning, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is AsapItem && messageResId == other.messageResId
    }

    override fun hashCode(): Int {
        // Returning the id itself matches equals, which compares only this id.
        return messageResId
    }
}
