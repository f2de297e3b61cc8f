/*
 * Caches view holder factories by integer item type in a SparseArray. register keeps the first
 * factory for a type and returns false on duplicates, contains answers by key lookup, get expects
 * a registered type, and clear empties the cache.
 */
package adapter

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItemVHFactory
import com.mikepenz.fastadapter.IItemVHFactoryCache

/**
 * Реализация [IItemVHFactoryCache], хранящая [IItemVHFactory]-реализации по типам в [SparseArray].
 */
class TypeInstanceRegistry<ItemVHFactory : IItemVHFactory<out RecyclerView.ViewHolder>> : IItemVHFactoryCache<ItemVHFactory> {
    private val typeInstances: SparseArray<ItemVHFactory> = SparseArray()

    override fun register(type: Int, vhFactory: ItemVHFactory): Boolean {
        // indexOfKey is negative when the key is absent.
        if (typeInstances.indexOfKey(type) < 0) {
            typeInstances.put(type, vhFactory)
            return true
        }
        return false
    }

    override fun contains(type: Int): Boolean {
        return typeInstances.indexOfKey(type) >= 0
    }

    /**
     * Precondition: type must already be registered, which contains checks.
     */
    override fun get(type: Int): ItemVHFactory {
        return typeInstances[type]
    }

    override fun clear() {
        typeInstances.clear()
    }
}
