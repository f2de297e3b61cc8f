package adapter

import androidx.recyclerview.widget.RecyclerView
import recycler.FastAdapter
import recycler.IItem

/**
 * Позволяет перехватывать click-события RecyclerView-view или же позволяет его игнорировать - так, будто бы пользователь никогда не кликал.
 */
interface ItemClickInterceptor<Item : IItem<out RecyclerView.ViewHolder>> {
    /**
     * @return true, если click-событие должно быть проигнорировано
     */
    fun shouldInterceptClick(
            fastAdapter: FastAdapter<Item>,
            index: Int,
            item: Item,
            position: Int,
    ): Boolean
}
