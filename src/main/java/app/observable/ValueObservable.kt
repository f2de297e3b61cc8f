/*
 * An RxJava Observable that calls the subclass's onSubscribe hook first and then emits
 * currentValue to each new observer. It throws if that value is null.
 */
package app.observable

import io.reactivex.Observable
import io.reactivex.Observer

abstract class ValueObservable<T> : Observable<T>() {
    abstract fun currentValue(): T

    abstract fun onSubscribe(observer: Observer<in T>)

    override fun subscribeActual(observer: Observer<in T>) {
        onSubscribe(observer)
        observer.onNext(currentValue()!!)
    }
}
