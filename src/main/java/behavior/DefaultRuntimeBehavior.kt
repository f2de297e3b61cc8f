/*
 * Resolves flags through an ordered provider chain.
 */
package behavior

import flags.Flag

/**
 * Asks the providers in list order: the first one that knows the flag decides; when none does,
 * the flag's default applies.
 */
class DefaultRuntimeBehavior(private val providers: List<FeatureFlagProvider>) : RuntimeBehavior {

    /**
     * For example, with providers [A, B] where only B knows the flag, B decides; an empty list
     * gives the default.
     */
    override fun isEnabled(flag: Flag): Boolean =
        providers.firstOrNull { it.hasFlag(flag) }?.isEnabled(flag) ?: flag.isDefaultEnabled()
}
