/*
 * Single flag query; DefaultRuntimeBehavior implements it over a provider chain.
 */
package behavior

import flags.Flag

/**
 * Answers whether a flag is on right now.
 */
interface RuntimeBehavior {
    fun isEnabled(flag: Flag): Boolean
}
