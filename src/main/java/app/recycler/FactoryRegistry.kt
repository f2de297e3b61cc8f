package app.recycler

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IAdapterExtension as d_2
import com.mikepenz.fastadapter.IItem as l_2

/**
 * Holds the registered [ItemFactory] instances, keyed by the class they create.
 */
object FactoryRegistry {
  /**
   * LinkedHashMap keeps insertion order; a repeated class key replaces the earlier factory.
   */
  @JvmField
  val factories = LinkedHashMap<
      Class<out d_2<out l_2<out RecyclerView.ViewHolder>>>,
      ItemFactory<*>
      >()
}
