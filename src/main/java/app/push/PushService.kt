/*
 * Push operations, each tagged with a ServiceType so that wrappers can filter by platform.
 */
package app.push

interface PushService {

    fun connect(serviceType: ServiceType)

    fun subscribe(token: String?, serviceType: ServiceType)

    fun publish(data: Map<String, String>?, serviceType: ServiceType)

    fun unsubscribe(serviceType: ServiceType)
}
