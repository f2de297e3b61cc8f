package util

/**
 * Holds the last value set, readable from any thread; null until the first set.
 */
class LatestValue<T> {

    @Volatile
    var value: T? = null
        private set

    fun set(value: T) {
        this.value = value
    }
}
