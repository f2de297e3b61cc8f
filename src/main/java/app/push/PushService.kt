package app.push

/**
 * FilteredPushService drops calls whose type differs from the active provider.
 */
interface PushService {

    fun connect(serviceType: ServiceType)

    fun subscribe(channel: String?, serviceType: ServiceType)

    fun publish(message: Map<String, String>?, serviceType: ServiceType)

    fun unsubscribe(serviceType: ServiceType)
}
