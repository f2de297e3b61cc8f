package app.push

import io.reactivex.disposables.Disposable
import java.util.HashMap

abstract class PushServiceBase: PushService {

    /**
     * While this is null, subscribe does nothing.
     */
    @JvmField
    var pushProvider: PushProvider? = null

    /**
     * One observer per service type; a later subscribe disposes the earlier one and replaces it.
     */
    private val subscriptions = HashMap<ServiceType, Disposable>()

    override fun subscribe(token: String?, serviceType: ServiceType) {
        pushProvider?.let { provider ->
            // errors of the stream complete it quietly
            val stream = provider.onNewToken(token).onErrorComplete()
            val observer = stream.subscribe()
            subscriptions.put(serviceType, observer)?.dispose()
        }
    }

    override fun unsubscribe(serviceType: ServiceType) {
        // Does nothing for a type that was never subscribed.
        subscriptions[serviceType]?.dispose()
    }
}
