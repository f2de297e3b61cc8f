// Stand-in for io.getunleash.UnleashClient (Unleash Android proxy SDK, not served here). Only the
// members the app calls. Instead of fetching toggles from the proxy, each poll reads them from a
// setting for this machine: system properties "unleash.toggle.<toggle name>" = true | false.
package io.getunleash

import io.getunleash.polling.AutoPollingPolicy
import java.util.Timer
import kotlin.concurrent.timerTask

class UnleashClient private constructor(
    val unleashConfig: UnleashConfig,
    val unleashContext: UnleashContext
) {

    @Volatile
    private var toggles: Map<String, Boolean> = fetchToggles()

    init {
        val policy = unleashConfig.pollingMode
        if (policy is AutoPollingPolicy) {
            val periodMs = policy.autoPollIntervalSeconds * 1000
            Timer("unleash-poll", true).schedule(timerTask { toggles = fetchToggles() }, periodMs, periodMs)
        }
    }

    /** The toggle's state as of the last poll, or [defaultValue] for a toggle the proxy doesn't know. */
    fun isEnabled(toggleName: String, defaultValue: Boolean = false): Boolean =
        toggles[toggleName] ?: defaultValue

    private fun fetchToggles(): Map<String, Boolean> =
        System.getProperties().stringPropertyNames()
            .filter { it.startsWith(PREFIX) }
            .associate { it.removePrefix(PREFIX) to System.getProperty(it).toBoolean() }

    class Builder {
        private var config: UnleashConfig? = null
        private var context: UnleashContext? = null

        fun unleashConfig(config: UnleashConfig) = apply { this.config = config }

        fun unleashContext(context: UnleashContext) = apply { this.context = context }

        fun build(): UnleashClient = UnleashClient(
            requireNotNull(config) { "unleashConfig is required" },
            context ?: UnleashContext.newBuilder().build()
        )
    }

    companion object {
        private const val PREFIX = "unleash.toggle."

        fun newBuilder(): Builder = Builder()
    }
}
