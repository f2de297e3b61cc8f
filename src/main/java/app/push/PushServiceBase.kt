package app.push

import qh.b_2
import java.util.HashMap

abstract class PushServiceBase: PushService {

    /**
     * While this is null, subscribe does nothing.
     */
    var provider: PushProvider? = null

    /**
     * One observer per service type; a later subscribe overwrites the entry.
     */
    private val subscriptions = HashMap<ServiceType, b_2>()

    override fun subscribe(topic: String?, serviceType: ServiceType) {
        provider?.let { provider ->
            // errors of the stream complete it quietly
            val stream = wh.h_2(provider.createStream(topic)) { true }
            val observer = vh.h_2()
            stream.a(observer)
            subscriptions[serviceType] = observer
        }
    }

    override fun unsubscribe(serviceType: ServiceType) {
        // Does nothing for a type that was never subscribed.
        subscriptions[serviceType]?.f()
    }
}
