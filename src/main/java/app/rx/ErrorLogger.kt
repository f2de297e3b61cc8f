/*
 * Logs a throwable through Timber at error level; static for Java callers.
 */
package app.rx

import timber.log.Timber

/** Logs an error a subscription swallows. */
object ErrorLogger {

    @JvmStatic
    fun log(t: Throwable) = Timber.e(t)
}
