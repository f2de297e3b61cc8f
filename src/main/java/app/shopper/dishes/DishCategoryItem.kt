/*
 * Shows a collapsible category header whose title and arrow rotation follow its expanded state.
 * Each bind creates a new RotationAnimator set to the current state. The click handler in
 * DishesSection reads arrowAnimator to rotate the arrow and calls buildTitle to refresh the text.
 */
package app.shopper.dishes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rotate.RotationAnimator
import com.talvovan.courier.R
import com.talvovan.courier.databinding.CategoryHeaderBinding
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem

class DishCategoryItem(val categoryName: String): AbstractExpandableItem<DishCategoryItem.CategoryHolder>() {

    /**
     * Equal category names give equal identifiers, and bindDishes groups dishes by header, so each
     * name appears once per list.
     */
    override var identifier: Long = categoryName.hashCode().toLong()

    /**
     * This is non-null only while a view is bound; the click handler skips the arrow animation
     * when it is null.
     */
    var arrowAnimator: RotationAnimator? = null

    override val type: Int
        get() = R.id.itemDishesCategoryRoot

    override val layoutRes: Int
        get() = R.layout.category_header

    override fun getViewHolder(v: View) = CategoryHolder(createBinding(v))

    override fun bindView(holder: CategoryHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        holder.binding.header.text = buildTitle(holder.binding)

        arrowAnimator = RotationAnimator(holder.binding.arrow).apply {
            // An expanded header starts at fromAngle with reversed false, so the next click turns
            // it toward toAngle; a collapsed header is the mirror case.
            when(super@DishCategoryItem.isExpanded) {
                true -> {
                    view.rotation = fromAngle
                    reversed = false
                }
                false -> {
                    view.rotation = toAngle
                    reversed = true
                }
            }
        }
    }

    override fun unbindView(holder: CategoryHolder) {
        arrowAnimator = null
    }

    /**
     * An expanded header shows just the name; a collapsed one adds the sub item count, so three
     * dishes pass "3" to the format string.
     */
    fun buildTitle(binding: CategoryHeaderBinding) =
        if (isExpanded) categoryName else
            binding.root.context.getString(
                R.string.shopper__category_name_with_count,
                categoryName,
                subItems.size.toString()
            )

    fun createBinding(view: View) = CategoryHeaderBinding.bind(view)

    class CategoryHolder(val binding: CategoryHeaderBinding): RecyclerView.ViewHolder(binding.root)
}
