package adapter

import androidx.recyclerview.widget.RecyclerView
import recycler.IItem
import recycler.IItemAdapter
import recycler.ItemAdapter

/**
 * Базовая реализация [IItemAdapter], хранящая [ItemAdapter] для уведомлений об изменениях.
 */
abstract class ItemAdapterBase<Item : IItem<out RecyclerView.ViewHolder>> : IItemAdapter<Item> {
    /**
     * Change notifications are skipped while this is null.
     */
    var adapter: ItemAdapter<Item>? = null
}
