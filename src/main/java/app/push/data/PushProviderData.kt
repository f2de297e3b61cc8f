package app.push.data

import app.push.ServiceType

/** A push token together with the push service that issued it. */
data class PushProviderData(val serviceType: ServiceType, val token: String)
