/*
 * The contract flag providers use to look up toggles, with a fallback state.
 */
package flags

/**
 * A runtime toggle, known to flag providers by [key].
 */
interface Flag {
    val key: String

    /** The state used when no provider knows the key. */
    fun isDefaultEnabled(): Boolean
}
