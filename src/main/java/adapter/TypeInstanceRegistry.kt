package adapter

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import recycler.AdapterCallbacks
import recycler.ITypeRegistry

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

    override fun hasType(type: Int): Boolean {
        return typeInstances.indexOfKey(type) >= 0
    }

    /**
     * Precondition: type must already be registered, which hasType checks.
     */
    override fun get(type: Int): ItemVHFactory {
        val typeInstance = typeInstances[type]
        return typeInstance
    }
}
