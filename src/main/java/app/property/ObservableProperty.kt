/*
 * A read-write property delegate that holds a value and routes every delegated write through an
 * overridable canSetValue check. A write that the check rejects is dropped, and the old value
 * stays.
 */
package app.property

import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    /**
     * This field is public and mutable, so assigning it directly skips canSetValue.
     */
    var value: V = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: V) {
        if (!canSetValue(property, value, newValue)) {
            return
        }
        value = newValue
    }

    /**
     * Accepts every write unless overridden.
     */
    open fun canSetValue(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }
}
