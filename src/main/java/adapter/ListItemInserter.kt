/*
 * Inserts items as ItemListAdapter does but reports a full data set change instead of a ranged
 * insert; set, removal and lookups stay inherited.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem

abstract class ListItemInserter<Item : IItem<out RecyclerView.ViewHolder>> protected constructor() : ItemListAdapter<Item>() {

    override fun addAll(position: Int, list: List<Item>, offset: Int) {
        items.addAll(position - offset, list)
        adapter?.notifyAdapterDataSetChanged()
    }

    override fun addAll(list: List<Item>, offset: Int) {
        items.addAll(list)
        adapter?.notifyAdapterDataSetChanged()
    }
}
