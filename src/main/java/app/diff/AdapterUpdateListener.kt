package app.diff

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ModelAdapter

class AdapterUpdateListener<A : ModelAdapter<Model, Item>, Model, Item : IItem<out RecyclerView.ViewHolder>>(
    val adapterInfo: A
) : ListUpdateCallback {

    /**
     * Each callback does nothing when adapterInfo.fastAdapter is null.
     */
    override fun onInserted(position: Int, count: Int) {
        adapterInfo.fastAdapter?.notifyAdapterItemRangeInserted(globalPositionOffset() + position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapterInfo.fastAdapter?.let { adapter ->
            val globalFromPosition = globalPositionOffset() + fromPosition
            val globalToPosition = globalPositionOffset() + toPosition

            // Inform the adapter's extensions of the move
            adapter.extensions.forEach { extension ->
                extension.notifyAdapterItemMoved(globalFromPosition, globalToPosition)
            }

            // Notify adapter of the move
            adapter.notifyItemMoved(globalFromPosition, globalToPosition)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        adapterInfo.fastAdapter?.notifyAdapterItemRangeRemoved(globalPositionOffset() + position, count)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapterInfo.fastAdapter?.notifyAdapterItemRangeChanged(globalPositionOffset() + position, count, payload)
    }

    /**
     * DiffUtil positions are local to this item list; the offset from adapterInfo.fastAdapter, or 0 without
     * it, is added. For example, offset 3 and position 2 give 5.
     */
    fun globalPositionOffset(): Int {
        return adapterInfo.fastAdapter?.getPreItemCountByOrder(adapterInfo.order) ?: 0
    }
}
