package app.observable

import io.reactivex.Observable as k_2
import io.reactivex.Observer as m_2

abstract class ValueObservable<T> : k_2<T>() {
    abstract fun currentValue(): T

    abstract fun onSubscribe(observer: m_2<in T>)

    /**
     * onSubscribe runs before the observer receives currentValue(), once per subscription.
     */
    override fun subscribeActual(observer: m_2<in T>) {
        onSubscribe(observer)
        observer.onNext(currentValue()!!)
    }
}
