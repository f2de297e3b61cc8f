/*
 * Shows one page of an order as a nested list: category headers that expand to their dishes,
 * followed by the order total and its detail lines. DishesSection is an outer item, and its
 * bindView takes the dishes and total from a DishesPayload and hands them to DishesHolder, which
 * owns an inner FastAdapter. bindDishes rebuilds that inner list. The holder's click listener
 * rotates header arrows, refreshes header titles and passes tapped dishes to onDishClick.
 */
package app.shopper.dishes

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.orderscreen.DishState
import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem
import app.orderscreen.payload.DishesPayload
import app.rotate.RotationUpdateListener
import app.rotate.RotationAnimatorListener
import com.talvovan.courier.R
import com.talvovan.courier.databinding.DishesBinding
import com.talvovan.courier.screen.shopper.domain.OrderTotal
import com.bumptech.glide.RequestManager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.mikepenz.fastadapter.binding.BindingViewHolder
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.expandable.ExpandableExtension
import com.mikepenz.fastadapter.expandable.getExpandableExtension
import decoration.ItemSpaceDecoration

/**
 * One tab page; [onDishClick] gets the dish of a tapped dish row.
 */
class DishesSection(
    val glideManager: RequestManager,
    val onDishClick: ((OrderSubcategoryItem) -> Unit)? = null,
) : AbstractBindingItem<DishesBinding>() {

    override fun bindView(holder: BindingViewHolder<DishesBinding>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // Only the first DishesPayload counts; with none, bindDishes gets an empty list and a null
        // total, which clears the inner list.
        val state = payloads.firstOrNull { it is DishesPayload } as? DishesPayload
        if (holder is DishesHolder) {
            // The callback is copied on every bind, so a reused holder calls the callback of the
            // section bound to it now.
            holder.onDishClick = onDishClick
            holder.bindDishes(state?.dishes.orEmpty(), state?.total, glideManager)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DishesBinding {
        return DishesBinding.inflate(inflater, parent, false)
    }

    override fun getViewHolder(viewBinding: DishesBinding): BindingViewHolder<DishesBinding> {
        return DishesHolder(viewBinding)
    }

    override val type: Int
        get() = R.id.dishes

    class DishesHolder(binding: DishesBinding): BindingViewHolder<DishesBinding>(binding) {

        val itemAdapter = ItemAdapter<GenericItem>()
        val fastAdapter: FastAdapter<GenericItem> = FastAdapter.with(itemAdapter)

        val expandableExtension: ExpandableExtension<GenericItem>

        var onDishClick: ((OrderSubcategoryItem) -> Unit)? = null

        init {

            expandableExtension = fastAdapter.getExpandableExtension()
            // With this off, the toggled header is not rebound, so the click handler below updates
            // the arrow and title itself.
            expandableExtension.notifyOnAutoToggleExpandable = false

            // The handler returns true for category headers and dish rows. Clicks on any other
            // item are not handled here.
            fastAdapter.onClickListener = { v, _, item, _ ->

                val handled = if (item is DishCategoryItem) {

                    // This is null when the header has no bound view; then only the title and the
                    // decorations are refreshed.
                    val rotation = item.arrowAnimator

                    if (rotation != null) {

                        when (val anim = rotation.animator) {
                            // On the first click, an animator is built from the arrow's current
                            // rotation to fromAngle if reversed, else to toAngle; an expanded
                            // header has reversed false, so it turns toward toAngle.
                            null -> {
                                val start: Float
                                val end: Float
                                when (rotation.reversed) {
                                    true -> {
                                        start = rotation.view.rotation
                                        end = rotation.fromAngle
                                    }
                                    false -> {
                                        start = rotation.view.rotation
                                        end = rotation.toAngle
                                    }
                                }

                                rotation.animator = ValueAnimator.ofFloat(start, end).apply {
                                    duration = rotation
                                        .view.context
                                        .resources.getInteger(android.R.integer.config_mediumAnimTime)
                                        .toLong()
                                    addListener(RotationAnimatorListener(rotation))
                                    addUpdateListener(RotationUpdateListener(rotation))
                                }
                                rotation.animator?.start()
                            }
                            else -> {
                                // Later clicks reverse the existing animator and flip reversed, so
                                // the arrow heads back the other way.
                                anim.reverse()
                                rotation.reversed = rotation.reversed.not()
                            }
                        }
                    }

                    // refresh the title of the clicked header view
                    val categoryBinding = item.createBinding(v!!)
                    // The binding is made from the clicked view itself, which assumes v is
                    // non-null for header clicks.
                    categoryBinding.header.text = item.buildTitle(categoryBinding)
                    // Spacing depends on which rows are neighbours, and expanding or collapsing
                    // changes them, so the decorations are recomputed.
                    binding.recyclerView.invalidateItemDecorations()
                    true
                } else if (item is DishItem) {
                    onDishClick?.invoke(item.dish)
                    true
                } else false

                handled
            }

            binding.recyclerView.adapter = fastAdapter
            binding.recyclerView.addItemDecoration(
                ItemSpaceDecoration(binding.recyclerView.context)
                    .apply {
                        // The start and end edges share the margin_m inset; each putSpace call
                        // then sets spacing for one item type id.
                        defaultStartEdge = resolveDimension(R.dimen.margin_m)
                        defaultEndEdge = defaultStartEdge
                        putSpace(
                            R.id.itemDishesCategoryRoot,
                            spaceOnFirst = R.dimen.margin_m, spaceBetweenStart = R.dimen.margin_m,
                            startEdgeSpace = R.dimen.margin_n,
                            spaceBetweenEnd = R.dimen.margin_s, spaceOnLast = R.dimen.margin_s
                        )
                        putSpace(R.id.itemDishRoot, spaceBetweenEnd = R.dimen.margin_n, spaceOnLast = R.dimen.margin_n)
                        putSpace(R.id.itemOrderInfoTotalRoot, spaceOnFirst = R.dimen.margin_l, spaceBetweenStart = R.dimen.margin_l)
                        putSpace(
                            R.id.itemOrderInfoTotalDetailsRoot,
                            spaceOnFirst = R.dimen.margin_s, spaceBetweenStart = R.dimen.margin_s,
                            spaceBetweenEnd = R.dimen.margin_s
                        )
                    }
            )
        }

        fun bindDishes(dishes: List<DishState>, total: OrderTotal?, glideManager: RequestManager) {
            // one header per category, followed by its dishes as sub items
            val items = ArrayList<GenericItem>()
            // groupBy keeps the order in which headers first appear, so headers A, B, A give
            // header A with two dishes, then B with one.
            dishes.groupBy { it.header }.forEach { (category, categoryDishes) ->
                val header = DishCategoryItem(category)
                items.add(header)
                header.subItems.addAll(categoryDishes.map { DishItem(it.item, header, glideManager) })
            }
            // Totals are added only when at least one category exists and a total is given, so an
            // empty order shows no total rows.
            if (items.isNotEmpty() && total != null) {
                items.add(OrderTotalItem(total.total))
                items.addAll(total.details.map { OrderDetailItem(it) })
            }
            // The diff matches rows by identifier, so a header keeps its identity across binds
            // when its name repeats.
            FastAdapterDiffUtil.set(itemAdapter, items)
            // This runs after set so that the new headers are in the adapter; every category
            // starts expanded, which inserts its sub items into the list.
            expandableExtension.expand()
        }
    }
}
