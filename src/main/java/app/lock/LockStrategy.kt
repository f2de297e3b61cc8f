package app.lock

/**
 * Определяет стратегию синхронизации.
 */
interface LockStrategy {
    /**
     * Блокировка.
     */
    fun lock()

    /**
     * Снятие блокировки.
     */
    fun unlock()

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }
}
