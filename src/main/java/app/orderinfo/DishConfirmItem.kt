/*
 * Builds the dish rows of an order confirmation list, each with a photo, price, name, count,
 * optional weight, a confirm checkbox and a nested list of addons and comment. bindViewHolder
 * reads the OrderedDish, turns each addon group and a non-empty comment into DishInfoItem rows,
 * and loads them into the holder's own addonAdapter. Every item passes the same RecycledViewPool
 * to each holder's inner RecyclerView, so inner row views can be reused across dish cards. The
 * checkbox state comes from the outer adapter's selection, not from the item.
 */
package app.orderinfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.getMeasureUnitRes
import binding.DishConfirmBinding
import com.talvovan.courier.R
import com.talvovan.courier.data.model.response.OrderedDish
import com.bumptech.glide.Glide
import app.ui.context
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class DishConfirmItem(
    val dishConfirmViewPool: RecyclerView.RecycledViewPool,
    val orderedDish: OrderedDish,
    val price: String?,
    val showWeight: Boolean
) : AbstractFlexibleItem<DishConfirmItem.DishConfirmHolder>() {

    /**
     * Equality and hash follow only orderedDish, so a change in price or showWeight alone does not
     * make the item unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other is DishConfirmItem && other.orderedDish == orderedDish
    }

    override fun hashCode(): Int {
        return orderedDish.hashCode()
    }

    // Layout resource of the item
    override fun getLayoutRes(): Int = R.layout.item_order_confirm_dish

    // Creates the holder for the item's view
    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): DishConfirmHolder {
        return DishConfirmHolder(view, adapter, dishConfirmViewPool)
    }

    // Binds the item to its holder
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: DishConfirmHolder,
        position: Int,
        payloads: List<Any>?
    ) {
        with(holder.binding) {
            // The corner radius is in pixels for the rounded photo, and Glide shows the
            // placeholder drawable while the thumbnail loads.
            val photoCorners = context.resources.getDimensionPixelSize(R.dimen.order_info_list_dish_photo_corners_radius)
            Glide.with(context)
                .load(orderedDish.dish.photo?.thumbnail)
                .apply(
                    RequestOptions()
                        .transform(RoundedCorners(photoCorners))
                        .placeholder(R.drawable.ic_dish)
                )
                .into(dishPhotoView)

            dishPriceView.text = price
            dishNameView.text = orderedDish.dish.name
            dishCountView.text = context.getString(R.string.order_info__dish_count, orderedDish.count)
            // Selection is kept by the outer adapter per position, so the checkbox shows whatever
            // that adapter marks as selected for this row.
            checkboxConfirm.isChecked = adapter.isSelected(position)

            // Вес блюда
            val dishAmount = orderedDish.dish.amount
            // Weight appears only when showWeight is set and the dish has an amount. For example,
            // amount 250 gives "250" and the measure unit string, both formatted through
            // order_info__dish_weight_units.
            if (showWeight && dishAmount != null) {
                dishMeasureView.visibility = View.VISIBLE
                val amount = dishAmount.toString()
                val measure = context.getString(orderedDish.dish.measure.getMeasureUnitRes())
                dishMeasureView.text = context.getString(R.string.order_info__dish_weight_units, amount, measure)
            } else {
                dishMeasureView.visibility = View.GONE
            }

            // Добавки и комментарий
            val addons = mutableListOf<IFlexible<*>>()

            orderedDish.addons.forEach {
                val addonName = it.name
                // The "- " prefix is written once before the whole list, with joinToString's
                // default ", " separator: addons named Cheese and Bacon give "- Cheese, Bacon".
                val options = it.addons.joinToString(prefix = "- ") { addon ->
                    addon.name
                }

                addons.add(DishInfoItem(addonName, options))
            }

            // A null or empty comment adds no row.
            orderedDish.comment?.let {
                if (it.isNotEmpty()) {
                    val commentTitle = context.getString(R.string.order_info__comment_title)
                    addons.add(DishInfoItem(commentTitle, it))
                }
            }

            with(holder) {
                // The holder may be recycled from another dish, so its old addon rows are cleared
                // before new ones go in. With no rows, the inner list is hidden.
                addonAdapter.clear()
                if (addons.isNotEmpty()) {
                    dishConfirmListView.visibility = View.VISIBLE
                    addonAdapter.addItems(0, addons)
                } else {
                    dishConfirmListView.visibility = View.GONE
                }
            }
        }
    }

    class DishConfirmHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
        dishInfoViewPool: RecyclerView.RecycledViewPool
    ) : FlexibleViewHolder(view, adapter) {

        val binding: DishConfirmBinding

        init {
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val checkboxConfirm: AppCompatCheckBox = ViewBindings.findChildViewById(view, R.id.checkboxConfirm) ?: missingView(R.id.checkboxConfirm)
            val dishConfirmListView: RecyclerView = ViewBindings.findChildViewById(view, R.id.dishConfirmListView) ?: missingView(R.id.dishConfirmListView)
            val dishCountView: TextView = ViewBindings.findChildViewById(view, R.id.dishCountView) ?: missingView(R.id.dishCountView)
            val dishMeasureView: TextView = ViewBindings.findChildViewById(view, R.id.dishMeasureView) ?: missingView(R.id.dishMeasureView)
            val dishNameView: TextView = ViewBindings.findChildViewById(view, R.id.dishNameView) ?: missingView(R.id.dishNameView)
            val dishPhotoView: ImageView = ViewBindings.findChildViewById(view, R.id.dishPhotoView) ?: missingView(R.id.dishPhotoView)
            val dishPriceView: TextView = ViewBindings.findChildViewById(view, R.id.dishPriceView) ?: missingView(R.id.dishPriceView)
            val root = view as CardView
            binding = DishConfirmBinding(
                root,
                checkboxConfirm,
                dishConfirmListView,
                dishCountView,
                dishMeasureView,
                dishNameView,
                dishPhotoView,
                dishPriceView,
                root
            )
        }

        /**
         * Declared after the first init block and before the second, because Kotlin runs
         * initializers in order and the second block wires this adapter into the inner list.
         */
        val addonAdapter = FlexibleAdapter<IFlexible<*>>(emptyList(), null, false)

        init {
            // The inner list gets a vertical LinearLayoutManager, this holder's adapter and the
            // shared pool, once per holder rather than on every bind.
            with(binding.dishConfirmListView) {
                context.apply {
                    layoutManager = LinearLayoutManager(this)
                    setAdapter(this@DishConfirmHolder.addonAdapter)
                    setRecycledViewPool(dishInfoViewPool)
                }
            }
        }
    }
}
