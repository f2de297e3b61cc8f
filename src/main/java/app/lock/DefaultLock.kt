/*
 * Forwards LockStrategy lock and unlock calls to a wrapped Lock, which is a ReentrantLock unless
 * one is passed in.
 */
package app.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Стратегия блокировки с помощью [Lock].
 */
open class DefaultLock(val lock: Lock = ReentrantLock()) : LockStrategy {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
