/*
 * Checks DefaultRuntimeBehavior's provider order, with an Unleash provider ahead of a local one.
 * The Unleash side's answer is forced through a system property, which the test clears afterwards.
 */
package behavior

import featureflag.DebugFlag
import featureflag.FeatureFlag
import flagproviders.LocalFeatureFlagProvider
import flagproviders.UnleashFeatureFlagProvider
import io.getunleash.UnleashClient
import io.getunleash.UnleashConfig
import io.getunleash.polling.PollingModes
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The first provider that knows a flag decides; otherwise the flag's default. */
class DefaultRuntimeBehaviorTest {

    @After
    fun clear() {
        // Clearing the property keeps the forced toggle from leaking into later tests in the same
        // JVM.
        System.clearProperty("unleash.toggle.feature.force_huawei_service")
    }

    @Test
    fun firstProviderThatKnowsTheFlagDecides() {
        // This property is what makes the Unleash provider answer true for the toggle asserted
        // below.
        System.setProperty("unleash.toggle.feature.force_huawei_service", "true")
        val config = UnleashConfig.newBuilder().proxyUrl("http://127.0.0.1/proxy").clientSecret("")
            .pollingMode(PollingModes.autoPoll(60)).build()
        val local = LocalFeatureFlagProvider()
        // List order is the order in which providers are asked.
        val behavior = DefaultRuntimeBehavior(listOf(
            UnleashFeatureFlagProvider(UnleashClient.newBuilder().unleashConfig(config).build()), local))

        assertFalse(behavior.isEnabled(DebugFlag.TEST)) // nobody knows it: default off
        local.setEnabled(DebugFlag.TEST, true)
        // Disabling the flag locally does not change the result, because the local provider is
        // never consulted once an earlier provider knows the flag.
        local.setEnabled(FeatureFlag.FORCE_HUAWEI_SERVICE, false)
        assertTrue(behavior.isEnabled(DebugFlag.TEST)) // only the local provider knows it
        assertTrue(behavior.isEnabled(FeatureFlag.FORCE_HUAWEI_SERVICE)) // Unleash comes first
    }
}
