/*
 * Answers flag queries from an in-memory map that setEnabled fills.
 */
package flagproviders

import behavior.FeatureFlagProvider
import flags.Flag
import java.util.concurrent.ConcurrentHashMap

/**
 * Flags switched on this device (e.g. from debug options), kept in memory; knows only the flags
 * that were set.
 */
class LocalFeatureFlagProvider : FeatureFlagProvider {

    private val flags = ConcurrentHashMap<String, Boolean>()

    /**
     * A later call for the same key overwrites the earlier value.
     */
    fun setEnabled(flag: Flag, enabled: Boolean) {
        flags[flag.key] = enabled
    }

    override fun hasFlag(flag: Flag): Boolean = flags.containsKey(flag.key)

    /**
     * The stored value wins, including false, and unset keys fall back to the flag's default.
     */
    override fun isEnabled(flag: Flag): Boolean = flags[flag.key] ?: flag.isDefaultEnabled()
}
