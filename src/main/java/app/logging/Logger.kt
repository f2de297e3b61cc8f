/*
 * Sends a throwable to Timber at error level; with no tree planted, the call logs nothing.
 */
package app.logging

import timber.log.Timber

/** Error logging through the planted Timber trees. */
object Logger {

    @JvmStatic
    fun error(t: Throwable) = Timber.e(t)
}
