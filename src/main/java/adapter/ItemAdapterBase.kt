package adapter

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.IItemList as IItemAdapter
import com.mikepenz.fastadapter.FastAdapter as ItemAdapter

/**
 * Базовая реализация [IItemAdapter], хранящая [ItemAdapter] для уведомлений об изменениях.
 */
abstract class ItemAdapterBase<Item : IItem<out RecyclerView.ViewHolder>> : IItemAdapter<Item> {
    /**
     * Change notifications are skipped while this is null.
     */
    var adapter: ItemAdapter<Item>? = null
}
