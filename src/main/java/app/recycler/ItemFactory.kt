package app.recycler

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapterExtension
import com.mikepenz.fastadapter.IItem

/**
 * Creates [T] instances for an adapter; [getItemClass] returns the class of the created type.
 *
 * Factories are kept in [FactoryRegistry.factories].
 */
interface ItemFactory<T : IAdapterExtension<out IItem<out RecyclerView.ViewHolder>>> {
  fun create(adapter: FastAdapter<out IItem<out RecyclerView.ViewHolder>>): T
  /**
   * Serves as the key under which FactoryRegistry.factories stores this factory.
   */
  fun getItemClass(): Class<T>
}
