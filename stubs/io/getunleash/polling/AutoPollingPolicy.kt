// Stand-in for io.getunleash.polling.AutoPollingPolicy (Unleash Android proxy SDK, not served
// here): the policy that refetches the toggles every [autoPollIntervalSeconds].
package io.getunleash.polling

class AutoPollingPolicy(val autoPollIntervalSeconds: Long) : RefreshPolicy()
