package app.rx.mappers

import app.push.PushProvider

/**
 * Exposes one string stream built from the push token stream, MappingFunction, DeviceFunction and
 * the given scheduler.
 */
class MappedResult(pushProvider: PushProvider, scheduler: nh.n_2){
    val result: nh.o_2<String> = ai.a_2(
        ai.k_2(pushProvider.tokenStream(), MappingFunction)
            .l(DeviceFunction)
            .o(scheduler)
    )
}
