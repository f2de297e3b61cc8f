package app.recycler

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IAdapterExtension
import com.mikepenz.fastadapter.IItem

/**
 * Holds the registered [ItemFactory] instances, keyed by the class they create.
 */
object FactoryRegistry {
  /**
   * LinkedHashMap keeps insertion order; a repeated class key replaces the earlier factory.
   */
  @JvmField
  val factories = LinkedHashMap<
      Class<out IAdapterExtension<out IItem<out RecyclerView.ViewHolder>>>,
      ItemFactory<*>
      >()
}
