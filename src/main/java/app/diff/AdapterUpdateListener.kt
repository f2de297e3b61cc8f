package app.diff

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import gg.l_2
import hg.c_2

class AdapterUpdateListener<A : c_2<Model, Item>, Model, Item : l_2<out RecyclerView.ViewHolder>>(
    val adapterInfo: A
) : ListUpdateCallback {

    /**
     * Each callback does nothing when adapterInfo.a is null.
     */
    override fun onInserted(position: Int, count: Int) {
        adapterInfo.a?.w(globalPositionOffset() + position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapterInfo.a?.let { adapter ->
            val globalFromPosition = globalPositionOffset() + fromPosition

            // Inform the adapter's extensions of the move
            adapter.i.values.forEach { extension ->
                extension.j(globalFromPosition, toPosition)
            }

            // Notify adapter of the move
            adapter.a.c(globalFromPosition, toPosition)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        adapterInfo.a?.v(globalPositionOffset() + position, count)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapterInfo.a?.u(globalPositionOffset() + position, count, payload)
    }

    /**
     * DiffUtil positions are local to this item list; the offset from adapterInfo.a, or 0 without
     * it, is added. For example, offset 3 and position 2 give 5.
     */
    fun globalPositionOffset(): Int {
        return adapterInfo.a?.s(adapterInfo.b) ?: 0
    }
}
