/*
 * Shows one ordered dish as a read-only card: photo, total price, name, count and an optional
 * weight line. The item carries already formatted strings, so bindViewHolder only places them,
 * loads the photo with Glide and hides the weight view when no weight is given. DishHolder
 * resolves the five child views once per holder. All fields of the item feed equality, so changed
 * data is not mistaken for an unchanged row.
 */
package app.orderinfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import binding.DishBinding
import com.talvovan.courier.R
import com.bumptech.glide.Glide
import app.ui.context
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DishItem(
    val id: String,
    val photoUrl: String?,
    val totalPrice: String,
    val name: String,
    val count: Int,
    val measure: String?,
    val weight: String?
) : AbstractFlexibleItem<DishItem.DishHolder>() {

    /**
     * Every shown field takes part in equality and hash, so a changed weight is rebound.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DishItem) {
            other.id == id && other.photoUrl == photoUrl && other.totalPrice == totalPrice &&
                    other.name == name && other.count == count && other.measure == measure &&
                    other.weight == weight
        } else false
    }

    /**
     * Hash folds each field in with the multiplier 31, using 0 for null optional fields, matching
     * the fields compared in equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + count
        result = 31 * result + (measure?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        return result
    }

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_order_info_dish

    // Creates the holder for the item's view
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): DishHolder {
        return DishHolder(view, adapter)
    }

    // Binds the item to its holder
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: DishHolder, position: Int, payloads: List<Any>?) {
        with(holder.binding) {
            // The radius is read as whole pixels from a dimension resource. Glide rounds the photo
            // corners to it and shows the dish placeholder while the image loads.
            val photoCorners = dishPhotoView.resources.getDimensionPixelSize(R.dimen.order_info_list_dish_photo_corners_radius)
            // Loading into the same ImageView makes Glide cancel an earlier request for it, so a
            // recycled row does not end up with the previous dish's photo.
            Glide.with(dishPhotoView.context)
                .load(photoUrl)
                .apply(
                    RequestOptions()
                        .transform(RoundedCorners(photoCorners))
                        .placeholder(R.drawable.ic_dish)
                )
                .into(dishPhotoView)

            dishPriceView.text = totalPrice
            dishNameView.text = name
            // count is passed as the format argument of order_info__dish_count, so the displayed
            // wording lives in resources.
            dishCountView.text = context.getString(R.string.order_info__dish_count, count)

            // The weight line is shown only for a non-null weight and hidden otherwise, so a
            // recycled holder never keeps a previous dish's weight visible.
            if (weight != null) {
                dishAmountView.visibility = View.VISIBLE
                dishAmountView.text = context.getString(R.string.order_info__dish_weight, weight)
            } else {
                dishAmountView.visibility = View.GONE
            }
        }
    }

    class DishHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding: DishBinding

        /**
         * A missing child id throws a NullPointerException naming the resource, and the root has
         * to be a CardView.
         */
        init {
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val dishAmountView: TextView = ViewBindings.findChildViewById(view, R.id.dishAmountView) ?: missingView(R.id.dishAmountView)
            val dishCountView: TextView = ViewBindings.findChildViewById(view, R.id.dishCountView) ?: missingView(R.id.dishCountView)
            val dishNameView: TextView = ViewBindings.findChildViewById(view, R.id.dishNameView) ?: missingView(R.id.dishNameView)
            val dishPhotoView: ImageView = ViewBindings.findChildViewById(view, R.id.dishPhotoView) ?: missingView(R.id.dishPhotoView)
            val dishPriceView: TextView = ViewBindings.findChildViewById(view, R.id.dishPriceView) ?: missingView(R.id.dishPriceView)
            binding = DishBinding(
                view as CardView,
                dishAmountView,
                dishCountView,
                dishNameView,
                dishPhotoView,
                dishPriceView
            )
        }
    }
}
