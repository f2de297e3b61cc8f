// Stand-in for io.getunleash.polling.RefreshPolicy (Unleash Android proxy SDK, not served here).
// Only the members the app calls: the last toggles a policy fetched, kept in memory.
package io.getunleash.polling

abstract class RefreshPolicy {

    @Volatile
    private var toggles: Map<String, Boolean> = emptyMap()

    /** The toggles of the last fetch, by name; empty before the first one. */
    fun readToggleCache(): Map<String, Boolean> = toggles

    fun writeToggleCache(value: Map<String, Boolean>) {
        toggles = value
    }
}
