/*
 * Adapts two item lists and an ItemDiffCallback to DiffUtil's index-based callback. DiffUtil
 * passes index pairs, and each method resolves them against oldItems and newItems before asking
 * the callback. The sizes reported here are those of the same lists being indexed.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem

class DiffUtilCallbackAdapter<Item : IItem<out RecyclerView.ViewHolder>>(private val oldItems: List<Item>, private val newItems: List<Item>, private val callback: ItemDiffCallback<Item>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return callback.areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return callback.areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // Unlike the other two checks, the payload call also receives both positions.
        return callback.getChangePayload(oldItems[oldItemPosition], oldItemPosition, newItems[newItemPosition], newItemPosition)
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }
}
