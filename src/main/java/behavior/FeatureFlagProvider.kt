/*
 * DefaultRuntimeBehavior calls isEnabled only after hasFlag returned true.
 */
package behavior

import flags.Flag

/**
 * One source of flag states. [hasFlag] tells whether this source knows the flag at all.
 */
interface FeatureFlagProvider {
    fun hasFlag(flag: Flag): Boolean
    fun isEnabled(flag: Flag): Boolean
}
