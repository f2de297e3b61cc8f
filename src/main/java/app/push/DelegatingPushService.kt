/*
 * A singleton that forwards every push call to a delegate that can be replaced; while delegate is
 * null, each call does nothing.
 */
package app.push

object DelegatingPushService: PushService {

    /**
     * Calls made before this is assigned are dropped, not queued.
     */
    var delegate: PushService? = null

    override fun connect(serviceType: ServiceType) {
        delegate?.connect(serviceType)
    }

    override fun subscribe(token: String?, serviceType: ServiceType) {
        delegate?.subscribe(token, serviceType)
    }

    override fun publish(data: Map<String, String>?, serviceType: ServiceType) {
        delegate?.publish(data, serviceType)
    }

    override fun unsubscribe(serviceType: ServiceType) {
        delegate?.unsubscribe(serviceType)
    }
}
