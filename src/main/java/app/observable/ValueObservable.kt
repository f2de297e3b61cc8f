package app.observable

import nh.k_2
import nh.m_2

abstract class ValueObservable<T> : k_2<T>() {
    abstract fun currentValue(): T

    abstract fun onSubscribe(observer: m_2<in T>)

    /**
     * onSubscribe runs before the observer receives currentValue(), once per subscription.
     */
    override fun k(observer: m_2<in T>) {
        onSubscribe(observer)
        observer.e(currentValue())
    }
}
