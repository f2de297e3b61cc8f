/*
 * Expands and collapses adapter items that are h_2. expand inserts an item's c() list right after
 * it. collapse walks the positions below it with a shared ExpandPredicate that sums the sub items
 * to remove. Filtering, new item lists and moves collapse items without notifying. h toggles one
 * item and notifies only when notifyEnabled is set. The companion registers a factory for this
 * class when the class is initialized.
 */
package app.expand

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gg.b_2
import gg.c_2
import gg.d_2
import gg.h_2
import gg.l_2
import gg.m_2
import gg.r_2
import app.barcode.g4_2

/**
 * [d_2] to expand or collapse an item, items which implement [h_2]
 */
@Suppress("TooManyFunctions")
class ExpandableExtension<Item : l_2<out RecyclerView.ViewHolder>>(
    val adapter: b_2<Item>
) : d_2<Item> {

    /**
     * Shared by every collapse call, which clears its count and parents first so one call's
     * results never carry into the next.
     */
    val predicate = ExpandPredicate<Item>()
    var notifyEnabled = true

    override fun b(sequence: CharSequence) {
        collapseAll(false)
    }

    override fun i(items: List<Item>, notify: Boolean) {
        collapseAll(false)
    }

    override fun g(v: View, pos: Int, fastAdapter: b_2<Item>, item: Item): Boolean {
        return false
    }

    override fun e(
        v: View,
        event: MotionEvent,
        position: Int,
        fastAdapter: b_2<Item>,
        item: Item
    ): Boolean {
        return false
    }

    /**
     * Toggles the item at pos using b() as its current state, and returns false either way.
     */
    override fun h(v: View, pos: Int, fastAdapter: b_2<Item>, item: Item): Boolean {
        g4_2.p(item) { expandableItem ->
            if (expandableItem.o()) {
                val notifyEnabled = notifyEnabled
                (adapter.r(pos) as? h_2)?.let {
                    if (it.b()) {
                        collapse(pos, notifyEnabled)
                    } else {
                        expand(pos, notifyEnabled)
                    }
                }
            }
        }

        return false
    }

    override fun j(fromPosition: Int, toPosition: Int) {
        collapse(fromPosition, false)
        collapse(toPosition, false)
    }

    override fun a(position: Int, count: Int) {

    }

    override fun f(position: Int, count: Int, payload: Any?) {
        // Last to first, as in collapseAll, so a collapse does not shift the positions still to check.
        for (i in (position until position + count).reversed()) {
            if (g4_2.q(adapter.r(i))) {
                collapse(i, false)
            }
        }
    }

    override fun c(position: Int, count: Int) {

    }

    override fun d() {

    }

    /**
     * Collapses all currently expanded [h_2]s.
     *
     * @param notifyItemChanged If `true`, each collapsed item is notified as changed.
     */
    fun collapseAll(notifyItemChanged: Boolean) {
        (0 until adapter.g)
            .filter { g4_2.q(adapter.r(it)) }
            .reversed()
            .forEach { collapse(it, notifyItemChanged) }
    }

    /**
     * An item that is not h_2, is already expanded per b(), or has an empty c() is left untouched
     * and is not marked expanded.
     */
    fun expand(parentPosition: Int, notifyItemChanged: Boolean) {
        val expandableItem = adapter.r(parentPosition) as? h_2 ?: return
        if (!expandableItem.b()) {
            if (expandableItem.c().isNotEmpty()) {
                (adapter.p(parentPosition) as? m_2)?.b(
                    parentPosition + 1,
                    expandableItem.c()
                )
                expandableItem.e(true)

                if (notifyItemChanged) {
                    adapter.notifyItemChanged(parentPosition)
                }
            }
        }
    }

    /**
     * Example: a parent at 4 whose c() has 3 items adds 3 when the predicate meets it, and removal
     * starts at 5.
     */
    fun collapse(parentPosition: Int, notifyItemChanged: Boolean) {
        (adapter.p(parentPosition) as? m_2)?.let {
            predicate.subItemCount = 0
            predicate.parents.clear()

            // Scans from the parent itself to the end, stopping as soon as the predicate or the
            // sub item walk returns true.
            for (position in parentPosition until adapter.g) {
                // locate the adapter and the item at this global position
                val relativeInfo = b_2.b_3<Item>()
                if (position >= 0 && position < adapter.g) {
                    // A negative result is taken as an inverted insertion point, and minus one
                    // then picks the largest key below position. Example: with keys 0 and 5,
                    // position 3 gives -2, then 1, then 0, so key 0 is used with relative index 3.
                    var index = adapter.f.indexOfKey(position)
                    if (index < 0) {
                        index = index.inv() - 1
                    }
                    if (index != -1) {
                        val relativeItem =
                            adapter.f.valueAt(index).a(position - adapter.f.keyAt(index))
                        if (relativeItem != null) {
                            relativeInfo.b = relativeItem
                            relativeInfo.a = adapter.f.valueAt(index)
                        }
                    }
                }

                // Positions that resolve to no item or adapter are skipped, not treated as the end
                // of the walk.
                val item = relativeInfo.b ?: continue
                val itemAdapter = relativeInfo.a ?: continue
                if (predicate.a(itemAdapter, position, item, position)) {
                    break
                }
                val expandable = item as? h_2 ?: continue
                // walk the sub items of an expandable item as well
                if (b_2.r.a(itemAdapter, position, expandable, predicate, true).a as Boolean) {
                    break
                }
            }

            // get out count and remove subitems
            it.d(parentPosition + 1, predicate.subItemCount)
        }

        if (notifyItemChanged) {
            adapter.notifyItemChanged(parentPosition)
        }
    }

    /**
     * Each expanded item it meets is marked collapsed, adds its c() size to subItemCount and joins
     * parents, so its own sub items pass the parent check.
     */
    class ExpandPredicate<Item : l_2<out RecyclerView.ViewHolder>> : pg.a_2<Item> {

        val parents = f0.b_2<Any>(0)

        var subItemCount = 0

        override fun a(
            adapter: c_2<Item>,
            parentPosition: Int,
            item: Item,
            position: Int
        ): Boolean {
            if (position == -1) {
                return false
            }

            // stop once an item no longer lies below a collapsed parent
            if (parents.isNotEmpty()) {
                // Items that are not r_2, or whose parent is not recorded, end the walk. The first
                // item met always passes because parents starts empty.
                val itemParent = (item as? r_2)?.parent
                if (itemParent == null || itemParent !in parents) {
                    return true
                }
            }

            g4_2.p(item) { expandable ->
                if (expandable.b()) {
                    // collapse current expanded parent
                    expandable.e(false)
                    subItemCount += expandable.c().size

                    parents.add(item)
                }
            }

            return false
        }
    }

    companion object {
        /**
         * Puts the factory into mg.b_2.a keyed by factory.b(), which is ExpandableExtension's
         * class.
         */
        init {
            val factory: mg.a_2 = ExpandableExtensionFactory()
            mg.b_2.a.put(factory.b(), factory)
        }
    }
}
