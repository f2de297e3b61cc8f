/*
 * Shows a tutorial card in the order-info list: a header taken from a string resource and a
 * content string. TutorialViewHolder resolves both text views when it is created. bindViewHolder
 * fills them on each bind. equals and hashCode both use the title id and the content, so the two
 * stay consistent.
 */
package app.orderinfo

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.talvovan.courier.R
import databinding.TutorialBinding
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class TutorialItem(
    @StringRes private val titleResId: Int,
    private val content: String
) : AbstractFlexibleItem<TutorialItem.TutorialViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_order_info_tutorial

    override fun createViewHolder(v: View, adapter: FlexibleAdapter<IFlexible<*>>?): TutorialViewHolder {
        return TutorialViewHolder(v, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: TutorialViewHolder, position: Int, payloads: MutableList<Any>?) {
        holder.binding.apply {
            header.setText(titleResId)
            // Inside apply, a bare content resolves to the binding's TextView. The
            // this@TutorialItem label is what reaches the item's string.
            this.content.text = this@TutorialItem.content
        }
    }

    class TutorialViewHolder(
        view: View,
        adapter: FlexibleAdapter<out IFlexible<*>>?
    ) : FlexibleViewHolder(view, adapter) {

        val binding: TutorialBinding

        init {
            // Both views are required. A missing one throws an NPE naming its id at holder
            // creation.
            val content = (ViewBindings.findChildViewById(view, R.id.content) as TextView?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.content)
                )
            val header = (ViewBindings.findChildViewById(view, R.id.header) as TextView?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.header)
                )
            // Argument order is content, then header, and the root must be a CardView.
            binding = TutorialBinding(view as CardView, content, header, 1)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is TutorialItem && titleResId == other.titleResId && content == other.content
    }

    /**
     * With titleResId 2 and content "A" (hash 65), the hashes are [2, 65], and 65*31+2 gives 2017.
     */
    override fun hashCode(): Int {
        // Folds the element hashes: later hash * 31 + accumulated value
        return arrayOf<Any>(titleResId, content)
            .map { it.hashCode() }
            .reduce { acc, hash -> hash * 31 + acc }
    }
}
