/*
 * Binds one dish row under a category header: its count, name, optional comment and a thumbnail
 * loaded with Glide.
 */
package app.shopper.dishes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvovan.courier.R
import com.talvovan.courier.databinding.ItemDishBinding
import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem
import com.bumptech.glide.RequestManager
import com.mikepenz.fastadapter.IParentItem
import com.mikepenz.fastadapter.ISubItem
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.mikepenz.fastadapter.binding.BindingViewHolder

class DishItem(
    val dish: OrderSubcategoryItem,
    override var parent: IParentItem<*>?,
    val glideManager: RequestManager
) : AbstractBindingItem<ItemDishBinding>(), ISubItem<BindingViewHolder<ItemDishBinding>> {

    /**
     * The identifier comes from the dish's hashCode, so FastAdapterDiffUtil treats dishes with
     * equal hash codes as the same row.
     */
    override var identifier: Long = dish.hashCode().toLong()

    override fun bindView(binding: ItemDishBinding, payloads: List<Any>) {
        binding.count.text = dish.count
        binding.name.text = dish.name
        binding.dishComment.text = dish.comment
        // The comment line is shown only when its text is non-null and non-empty; otherwise it is
        // GONE and takes no space.
        binding.dishComment.visibility = if (dish.comment.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        // The kitchen icon is the placeholder while the thumbnail loads; photos is nullable, so
        // the thumbnail may be absent.
        glideManager.load(dish.photos?.thumbnail)
            .placeholder(R.drawable.ic_kitchen)
            .into(binding.image)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemDishBinding {
        return ItemDishBinding.inflate(inflater, parent, false)
    }

    override fun getViewHolder(viewBinding: ItemDishBinding): BindingViewHolder<ItemDishBinding> {
        return DishHolder(viewBinding)
    }

    /**
     * This id matches the itemDishRoot key given to ItemSpaceDecoration in DishesSection.
     */
    override val type: Int
        get() = R.id.itemDishRoot

    class DishHolder(binding: ItemDishBinding) : BindingViewHolder<ItemDishBinding>(binding)
}
