package app.lock

/**
 * Стратегия, которая не делает ничего.
 */
object NoOpLock : LockStrategy {
    /**
     * Callers get no mutual exclusion, so guarded code may run concurrently.
     */
    override fun lock() {
        // Do nothing.
    }

    override fun unlock() {
        // Do nothing.
    }
}
