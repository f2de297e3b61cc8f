package app.recycler

import androidx.recyclerview.widget.RecyclerView
import gg.b_2
import gg.d_2
import gg.l_2

/**
 * Creates [T] instances for an adapter; [getItemClass] returns the class of the created type.
 *
 * Factories are kept in [FactoryRegistry.factories].
 */
interface ItemFactory<T : d_2<out l_2<out RecyclerView.z_2>>> {
  fun create(adapter: b_2<out l_2<out RecyclerView.z_2>>): T
  /**
   * Serves as the key under which FactoryRegistry.factories stores this factory.
   */
  fun getItemClass(): Class<T>
}
