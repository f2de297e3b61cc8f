// Stand-in for io.getunleash.UnleashConfig (Unleash Android proxy SDK, not served here). Only the
// members the app calls.
package io.getunleash

import io.getunleash.polling.PollingModes
import io.getunleash.polling.RefreshPolicy

class UnleashConfig(
    val proxyUrl: String,
    val clientSecret: String,
    val pollingMode: RefreshPolicy
) {

    class Builder {
        private var proxyUrl: String? = null
        private var clientSecret: String? = null
        private var pollingMode: RefreshPolicy = PollingModes.autoPoll(60)

        fun proxyUrl(proxyUrl: String) = apply { this.proxyUrl = proxyUrl }

        fun clientSecret(clientSecret: String) = apply { this.clientSecret = clientSecret }

        fun pollingMode(pollingMode: RefreshPolicy) = apply { this.pollingMode = pollingMode }

        fun build(): UnleashConfig = UnleashConfig(
            requireNotNull(proxyUrl) { "proxyUrl is required" },
            requireNotNull(clientSecret) { "clientSecret is required" },
            pollingMode
        )
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
