/*
 * Builds, once per instance, the device id string sent at login from the push provider's token.
 */
package app.rx.mappers

import app.push.PushProvider
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.Single

/**
 * The device id sent at login: the encoded push token, or "testDevice" when the token stream
 * fails. It is computed once, on the given scheduler, and cached.
 */
@Suppress("UNCHECKED_CAST")
class DeviceIdSource(pushProvider: PushProvider, scheduler: Scheduler){
    /**
     * cache() runs the chain on the first subscription only; later subscribers get the same id
     * even if the token changes.
     */
    val result: Single<String> =
        pushProvider.tokenStream().map(MappingFunction.encodeMapper as Function<String, String>)
            .onErrorReturn(DeviceFunction.testDeviceOnError as Function<Throwable, String>)
            .subscribeOn(scheduler)
            .cache()
}
