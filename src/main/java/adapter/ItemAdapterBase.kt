package adapter

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.IItemList
import com.mikepenz.fastadapter.FastAdapter

/**
 * Базовая реализация [IItemList], хранящая [FastAdapter] для уведомлений об изменениях.
 */
abstract class ItemAdapterBase<Item : IItem<out RecyclerView.ViewHolder>> : IItemList<Item> {
    /**
     * Change notifications are skipped while this is null.
     */
    var adapter: FastAdapter<Item>? = null
}
