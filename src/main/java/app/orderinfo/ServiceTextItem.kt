/*
 * Shows one runtime string in the order-info list, using the service-text layout. createViewHolder
 * wraps the inflated view in ServiceTextViewHolder, which builds a SingleTextBinding around the
 * layout's textTitle view. bindViewHolder then writes the item's text through binding.textView.
 * Items with equal text are equal and hash alike.
 */
package app.orderinfo

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.talvovan.courier.R
import databinding.SingleTextBinding
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ServiceTextItem(
        private val text: String
) : AbstractFlexibleItem<ServiceTextItem.ServiceTextViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_order_info_service_text
    }

    override fun createViewHolder(v: View, adapter: FlexibleAdapter<IFlexible<*>>?): ServiceTextViewHolder {
        return ServiceTextViewHolder(
                v,
                adapter
        )
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: ServiceTextViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.binding.textView.text = text
    }

    class ServiceTextViewHolder(
            view: View,
            adapter: FlexibleAdapter<*>?
    ) : FlexibleViewHolder(view, adapter) {

        val binding: SingleTextBinding

        init {
            // A layout without a textTitle view fails here with an NPE that names the id.
            val textTitle = (ViewBindings.findChildViewById(view, R.id.textTitle) as TextView?)
                    ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.textTitle)
                    )
            // The root must be a CardView, or the cast throws ClassCastException.
            binding = SingleTextBinding(view as CardView, textTitle, 1)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Only the text is compared, matching hashCode, which uses text alone.
        return if (other is ServiceTextItem) {
            text == other.text
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
