/*
 * Shared constant START_INDEX, zero, kept in an interface companion object.
 */
package adapter

interface IndexDefaults {
    companion object {
        const val START_INDEX: Int = 0
    }
}
