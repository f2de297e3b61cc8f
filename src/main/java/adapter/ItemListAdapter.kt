/*
 * Stores items in a MutableList and notifies the attached FastAdapter of each change, skipping
 * notifications while adapter is null. Incoming positions are adapter-wide, and subtracting offset
 * gives indexes in this list.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IAdapterNotifier
import com.mikepenz.fastadapter.IItem

/**
 * Реализация [ItemAdapterBase] с использованием [MutableList] в качестве содержащей элементы коллекции и с уведомлением адаптера об изменениях.
 */
abstract class ItemListAdapter<Item : IItem<out RecyclerView.ViewHolder>>(_items: MutableList<Item> = mutableListOf()) : ItemAdapterBase<Item>() {
    override var items: MutableList<Item> = _items
        protected set

    override fun addAll(position: Int, list: List<Item>, offset: Int) {
        // Position 5 with offset 3 inserts at local index 2, while the notification uses 5.
        items.addAll(position - offset, list)
        adapter?.notifyAdapterItemRangeInserted(position, list.size)
    }

    override fun addAll(list: List<Item>, offset: Int) {
        val length = items.size

        items.addAll(list)

        // Old size plus offset is the adapter-wide position of the first appended item.
        adapter?.notifyAdapterItemRangeInserted(offset + length, list.size)
    }

    override fun set(list: List<Item>, position: Int, adapterNotifier: IAdapterNotifier?) {
        val newItemCount = list.size
        val oldItemCount = items.size

        // Skipped for the same list instance, which clearing would empty before copying.
        if (list !== items) {
            if (!items.isEmpty()) {
                items.clear()
            }
            items.addAll(list)
        }

        adapter?.let {
            (adapterNotifier ?: IAdapterNotifier.DEFAULT).notify(it, newItemCount, oldItemCount, position)
        }
    }

    override fun removeRange(position: Int, count: Int, offset: Int) {
        // Clamps to the items left after the start: size 4, position 5 and offset 3 give 4 - 2 =
        // 2.
        val max = count.coerceAtMost(items.size - position + offset)
        for (i in 0 until max) {
            // Each removal shifts the next item into the same index.
            items.removeAt(position - offset)
        }
        adapter?.notifyAdapterItemRangeRemoved(position, max)
    }

    override fun get(position: Int): Item {
        return items[position]
    }

    override fun size(): Int {
        return items.size
    }
}
