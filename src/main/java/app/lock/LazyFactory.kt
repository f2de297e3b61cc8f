/*
 * Declares factories that wrap producer and mapper functions into this package's single-value and
 * keyed function types, and that create caches from Kotlin's internal reflection storage. Only the
 * signatures are declared here; how values are computed, cached or synchronized is up to each
 * implementation.
 */
package app.lock

import kotlin.reflect.jvm.internal.impl.storage.CacheWithNotNullValues
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

interface LazyFactory {

    fun <T> deferred(producer: Function0<T?>): ValueSource<T?>

    fun <T> lazy(producer: Function0<T?>): SingleValue<T?>

    fun <K, V> memoized(mapper: Function1<K, V?>): ResultMapper<K, V?>

    fun <K, V> memoizedFunction(mapper: Function1<K, V?>): RequestHandler<K, V?>

    /**
     * defaultValue is passed alongside the producer; this interface does not say when it is used.
     */
    fun <T> lazyWithDefault(producer: Function0<T?>, defaultValue: T?): SingleValue<T?>

    fun <T> lazyConditional(
        producer: Function0<T?>,
        producerCondition: Function1<Boolean, T?>,
        initialization: Function1<T?, Unit>
    ): SingleValue<T?>

    /**
     * Two cache variants, differing only in whether the returned cache type admits null values.
     */
    fun <K, V> createCache(): CacheWithNullableValues<K, V>

    fun <K, V> createMap(): CacheWithNotNullValues<K, V>
}
