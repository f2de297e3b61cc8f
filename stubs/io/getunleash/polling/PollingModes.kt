// Stand-in for io.getunleash.polling.PollingModes, RefreshPolicy and AutoPollingPolicy (Unleash
// Android proxy SDK, not served here). Only the members the app calls.
package io.getunleash.polling

/** How the client refreshes its toggles. */
interface RefreshPolicy

/** Refresh every [autoPollIntervalSeconds]. */
class AutoPollingPolicy(val autoPollIntervalSeconds: Long) : RefreshPolicy

object PollingModes {
    fun autoPoll(autoPollIntervalSeconds: Long): RefreshPolicy = AutoPollingPolicy(autoPollIntervalSeconds)
}
