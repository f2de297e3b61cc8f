package app.recycler

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter as b_2
import com.mikepenz.fastadapter.IAdapterExtension as d_2
import com.mikepenz.fastadapter.IItem as l_2

/**
 * Creates [T] instances for an adapter; [getItemClass] returns the class of the created type.
 *
 * Factories are kept in [FactoryRegistry.factories].
 */
interface ItemFactory<T : d_2<out l_2<out RecyclerView.ViewHolder>>> {
  fun create(adapter: b_2<out l_2<out RecyclerView.ViewHolder>>): T
  /**
   * Serves as the key under which FactoryRegistry.factories stores this factory.
   */
  fun getItemClass(): Class<T>
}
