// Stand-in for io.getunleash.polling.PollingModes (Unleash Android proxy SDK, not served here).
// Only the members the app calls.
package io.getunleash.polling

object PollingModes {
    fun autoPoll(autoPollIntervalSeconds: Long): RefreshPolicy = AutoPollingPolicy(autoPollIntervalSeconds)
}
