package app.lock

import kotlin.reflect.jvm.internal.impl.storage.CacheWithNotNullValues as LazyMap
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues as LazyCache
import kotlin.Unit as o_2
import kotlin.jvm.functions.Function0 as a_2
import kotlin.jvm.functions.Function1 as l_2

interface LazyFactory {

    fun <T> deferred(producer: a_2<T?>): ValueSource<T?>

    fun <T> lazy(producer: a_2<T?>): SingleValue<T?>

    /**
     * memoized and memoizedFunction take the same argument and differ only in return type.
     */
    fun <K, V> memoized(mapper: l_2<K, V?>): ResultMapper<K, V?>

    fun <K, V> memoizedFunction(mapper: l_2<K, V?>): RequestHandler<K, V?>

    /**
     * defaultValue is nullable, so null is accepted as a default.
     */
    fun <T> lazyWithDefault(producer: a_2<T?>, defaultValue: T?): SingleValue<T?>

    fun <T> lazyConditional(
        producer: a_2<T?>,
        producerCondition: l_2<Boolean, T?>,
        initialization: l_2<T?, o_2>
    ): SingleValue<T?>

    fun <K, V> createCache(): LazyCache<K, V>

    fun <K, V> createMap(): LazyMap<K, V>
}
