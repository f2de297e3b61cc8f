/*
 * Renders one delivery point card: a title from a string resource, an optional name, a comment, a
 * composed address, and map and call buttons. The item holds the point data and a
 * DestinationPointListener. DestinationPointHolder resolves the card's six child views once, and
 * bindViewHolder fills them on every bind, hiding views that have nothing to show. Button taps go
 * back to the listener with the point, so the screen that owns the list decides what map and call
 * do.
 */
package app.orderinfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import binding.DestinationPointBinding
import com.talvovan.courier.R
import com.talvovan.courier.data.model.response.DestinationPoint
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DestinationPointItem(
    val titleResId: Int,
    val pointName: String?,
    val point: DestinationPoint,
    val comment: String?,
    val destinationPointListener: DestinationPointListener
) : AbstractFlexibleItem<DestinationPointItem.DestinationPointHolder>() {

    /**
     * Equality compares titleResId, pointName, point and the listener; comment is left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DestinationPointItem) return false

        if (titleResId != other.titleResId) return false
        if (pointName != other.pointName) return false
        if (point != other.point) return false
        if (destinationPointListener != other.destinationPointListener) return false

        return true
    }

    /**
     * Hash uses only titleResId, pointName and point. Leaving out the listener is allowed because
     * items that are equal under equals still always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = titleResId
        result = 31 * result + (pointName?.hashCode() ?: 0)
        result = 31 * result + point.hashCode()
        return result
    }

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_order_info_destination_point

    // Creates the holder for the item's view
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): DestinationPointHolder {
        return DestinationPointHolder(view, adapter)
    }

    // Binds the item to its holder
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: DestinationPointHolder,
        position: Int,
        payloads: List<Any>?
    ) {
        with(holder.binding) {
            pointTitle.setText(titleResId)
            pointName.apply {
                // isNullOrEmpty hides the name both when it is null and when it is empty, so no
                // blank line is left in the card.
                if (this@DestinationPointItem.pointName.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = this@DestinationPointItem.pointName
                }
            }

            pointComment.apply {
                // The item's own comment wins over the point's comment. Only != null is checked,
                // so a non-null but empty item comment still keeps the view visible and hides the
                // point's comment.
                when {
                    this@DestinationPointItem.comment != null -> {
                        visibility = View.VISIBLE
                        text = this@DestinationPointItem.comment
                    }
                    point.comment != null -> {
                        visibility = View.VISIBLE
                        text = this@DestinationPointItem.point.comment
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
            }

            pointAddress.apply {
                val context = context
                // Optional parts are appended only when non-empty. For example, a point with
                // entrance and floor set but no code or flat yields the address followed by the
                // formatted entrance and floor parts.
                val addressText = buildString {
                    append(this@DestinationPointItem.point.address)

                    if (!point.entrance.isNullOrEmpty()) {
                        append(context.getString(R.string.address_part__entrance, point.entrance))
                    }

                    if (!point.codeEntrance.isNullOrEmpty()) {
                        append(context.getString(R.string.address_part__code, point.codeEntrance))
                    }

                    if (!point.floor.isNullOrEmpty()) {
                        append(context.getString(R.string.address_part__floor, point.floor))
                    }

                    if (!point.flat.isNullOrEmpty()) {
                        append(context.getString(R.string.address_part__flat, point.flat))
                    }
                }

                text = addressText
            }

            // The click listener is set on every bind, replacing one left by a previous item on
            // this recycled holder.
            mapButton.setOnClickListener {
                destinationPointListener.onMapClick(point)
            }

            callButton.run {
                // Without a client phone the call button is gone. A listener from an earlier bind
                // stays attached then, but a GONE view takes no clicks.
                if (this@DestinationPointItem.point.clientPhone.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        destinationPointListener.onCallClick(point)
                    }
                }
            }
        }
    }

    class DestinationPointHolder(
        view: View,
        adapter: FlexibleAdapter<out IFlexible<*>>
    ) : FlexibleViewHolder(view, adapter) {

        val binding: DestinationPointBinding

        /**
         * Children are looked up once per holder. A missing id throws a NullPointerException
         * naming the resource, and the root must be a CardView.
         */
        init {
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val callButton: ImageView = ViewBindings.findChildViewById(view, R.id.callButton) ?: missingView(R.id.callButton)
            val mapButton: ImageView = ViewBindings.findChildViewById(view, R.id.mapButton) ?: missingView(R.id.mapButton)
            val pointAddress: TextView = ViewBindings.findChildViewById(view, R.id.pointAddress) ?: missingView(R.id.pointAddress)
            val pointComment: TextView = ViewBindings.findChildViewById(view, R.id.pointComment) ?: missingView(R.id.pointComment)
            val pointName: TextView = ViewBindings.findChildViewById(view, R.id.pointName) ?: missingView(R.id.pointName)
            val pointTitle: TextView = ViewBindings.findChildViewById(view, R.id.pointTitle) ?: missingView(R.id.pointTitle)
            binding = DestinationPointBinding(
                view as CardView,
                callButton,
                mapButton,
                pointAddress,
                pointComment,
                pointName,
                pointTitle
            )
        }
    }

    /**
     * Implemented by the list's owner; each method receives the bound point.
     */
    interface DestinationPointListener {
        fun onMapClick(point: DestinationPoint)
        fun onCallClick(point: DestinationPoint)
    }
}
