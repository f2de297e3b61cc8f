/*
 * Wraps a PushService and passes a call through only when its service type matches the one the
 * provider reports. Calls for any other platform are dropped without notice.
 */
package app.push

class FilteredPushService(
        private val delegate: PushService,
        private val provider: PushProvider?): PushService {

    override fun connect(serviceType: ServiceType) {
        if (isActiveService(serviceType)) {
            delegate.connect(serviceType)
        }
    }

    override fun subscribe(token: String?, serviceType: ServiceType) {
        if (isActiveService(serviceType)) {
            delegate.subscribe(token, serviceType)
        }
    }

    override fun publish(data: Map<String, String>?, serviceType: ServiceType) {
        if (isActiveService(serviceType)) {
            delegate.publish(data, serviceType)
        }
    }

    override fun unsubscribe(serviceType: ServiceType) {
        if (isActiveService(serviceType)) {
            delegate.unsubscribe(serviceType)
        }
    }

    /**
     * This is false whenever provider is null. For example, a GOOGLE provider with a HUAWEI call
     * gives false, and an UNKNOWN provider with an UNKNOWN call gives true.
     */
    private fun isActiveService(serviceType: ServiceType): Boolean =
            provider?.serviceType() == serviceType
}
