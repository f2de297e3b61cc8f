package adapter

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItemVHFactory as AdapterCallbacks
import com.mikepenz.fastadapter.IItemVHFactoryCache as ITypeRegistry

/**
 * Реализация [ITypeRegistry], хранящая [AdapterCallbacks]-реализации по типам в [SparseArray].
 */
class TypeInstanceRegistry<ItemVHFactory : AdapterCallbacks<out RecyclerView.ViewHolder>> : ITypeRegistry<ItemVHFactory> {
    private val typeInstances: SparseArray<ItemVHFactory> = SparseArray()

    override fun register(type: Int, vhFactory: ItemVHFactory): Boolean {
        // The first registration wins. A duplicate type returns false and keeps the earlier
        // factory.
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
        val typeInstance = typeInstances[type]
        return typeInstance
    }

    override fun clear() {
        typeInstances.clear()
    }
}
