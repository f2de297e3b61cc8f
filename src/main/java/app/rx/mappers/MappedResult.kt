package app.rx.mappers

import app.push.PushProvider
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.Single

/**
 * Exposes one string stream built from the push token stream, MappingFunction, DeviceFunction and
 * the given scheduler.
 */
@Suppress("UNCHECKED_CAST")
class MappedResult(pushProvider: PushProvider, scheduler: Scheduler){
    val result: Single<String> =
        pushProvider.tokenStream().map(MappingFunction.stringMapper as Function<String, String>)
            .onErrorReturn(DeviceFunction.testDeviceFunction as Function<Throwable, String>)
            .subscribeOn(scheduler)
            .cache()
}
