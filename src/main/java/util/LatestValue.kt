/*
 * A single-slot holder whose volatile field lets any thread read the value most recently set.
 */
package util

/**
 * Holds the most recent value given to [set]; null until the first one.
 */
class LatestValue<T> {

    @Volatile
    var value: T? = null
        private set

    fun set(value: T) {
        this.value = value
    }
}
