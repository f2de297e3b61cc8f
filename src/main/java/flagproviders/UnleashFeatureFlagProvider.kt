/*
 * Answers flag queries by asking the Unleash client.
 */
package flagproviders

import behavior.FeatureFlagProvider
import flags.Flag
import io.getunleash.UnleashClient

/**
 * Flags from the Unleash proxy. The client answers the given default for a toggle it doesn't
 * have, so a toggle is known when both defaults give the same answer.
 */
class UnleashFeatureFlagProvider(private val unleashClient: UnleashClient) : FeatureFlagProvider {

    /**
     * For a missing toggle the calls return false and true, so hasFlag is false; a toggle that is
     * present and on gives true twice.
     */
    override fun hasFlag(flag: Flag): Boolean =
        unleashClient.isEnabled(flag.key, false) == unleashClient.isEnabled(flag.key, true)

    override fun isEnabled(flag: Flag): Boolean = unleashClient.isEnabled(flag.key, flag.isDefaultEnabled())
}
