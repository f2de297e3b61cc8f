package adapter

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem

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
