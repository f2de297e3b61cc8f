/*
 * Represents one order as a sectionable row under a header in a FlexibleAdapter list. The adapter
 * calls createViewHolder to build an OrderViewHolder, which looks up the child views once and
 * wraps them in a binding. bindViewHolder then writes the background, address, number, place name
 * and time into that binding. equals and hashCode decide when two rows count as the same item.
 */
package app.shopper.orderlist

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvovan.courier.R
import com.talvovan.courier.data.model.response.CourierFlowResponse
import databinding.OrderListOrderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import androidx.viewbinding.ViewBindings

class OrderListItem(
    header: AbstractHeaderItem<*>,
    val id: String,
    val courierFlow: CourierFlowResponse,
    private val address: String?,
    private val orderNumber: String,
    private val placeName: String?,
    private val time: String?,
    @DrawableRes private val backgroundRes: Int,
    @ColorRes private val accentColor: Int = R.color.accent,
) : AbstractSectionableItem<RecyclerView.ViewHolder, AbstractHeaderItem<*>>(header) {

    override fun getLayoutRes(): Int = R.layout.item_order_list_order

    /**
     * Compares id, address, orderNumber, time, backgroundRes and accentColor. placeName and
     * courierFlow are left out, so rows differing only in those are equal. Any non-OrderListItem,
     * including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is OrderListItem) {
            return id == other.id && address == other.address &&
                    orderNumber == other.orderNumber && time == other.time &&
                    backgroundRes == other.backgroundRes && accentColor == other.accentColor
        }
        return false
    }

    /**
     * Folds in the same six fields that equals compares, so equal items hash alike. Each step
     * multiplies the running value by 31 before adding the next field, and Int overflow wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null address or time adds 0, via Kotlin's null-safe hashCode.
        result = 31 * result + address.hashCode()
        result = 31 * result + orderNumber.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + backgroundRes
        result = 31 * result + accentColor
        return result
    }

    /**
     * The cast holds because createViewHolder only produces OrderViewHolder. Payloads are ignored,
     * so every bind rewrites all five views, and a null address, placeName or time is set as null
     * text.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) = with(holder as OrderViewHolder) {
        binding.orderContentView.setBackgroundResource(backgroundRes)
        binding.orderAddressView.text = address
        binding.orderNumberView.text = orderNumber
        binding.orderPlaceNameView.text = placeName
        binding.orderTimeView.text = time
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = OrderViewHolder(view, adapter)

    /**
     * Builds the binding by hand from the inflated view, which must itself be a CardView or the
     * cast throws ClassCastException.
     */
    class OrderViewHolder(view: View, adapter: FlexibleAdapter<*>) : eu.davidea.viewholders.FlexibleViewHolder(view, adapter) {
        val binding: OrderListOrderBinding

        init {
            // Every child view is required; the first missing one is reported by its resource name
            fun missingView(id: Int) = NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

            // A view found by this ID but of another type fails with ClassCastException instead of
            // the missing-view error.
            val addressView = ViewBindings.findChildViewById(view, R.id.orderAddressView) as TextView?
                ?: throw missingView(R.id.orderAddressView)
            val contentView = ViewBindings.findChildViewById(view, R.id.orderContentView) as ConstraintLayout?
                ?: throw missingView(R.id.orderContentView)
            val numberView = ViewBindings.findChildViewById(view, R.id.orderNumberView) as TextView?
                ?: throw missingView(R.id.orderNumberView)
            val placeNameView = ViewBindings.findChildViewById(view, R.id.orderPlaceNameView) as TextView?
                ?: throw missingView(R.id.orderPlaceNameView)
            val timeView = ViewBindings.findChildViewById(view, R.id.orderTimeView) as TextView?
                ?: throw missingView(R.id.orderTimeView)
            binding = OrderListOrderBinding(
                view as CardView,
                addressView,
                contentView,
                numberView,
                placeNameView,
                timeView
            )
        }
    }
}
