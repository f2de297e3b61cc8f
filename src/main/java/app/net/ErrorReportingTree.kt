/*
 * A Timber tree that passes only error-priority calls to Crashlytics: the message goes into the
 * crash log, and any attached throwable is recorded as a non-fatal exception.
 */
package app.net

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/** Forwards error-priority messages and throwables to the crash reporter. */
class ErrorReportingTree : Timber.Tree() {
  override fun isLoggable(
    tag: String?,
    priority: Int
  ): Boolean {
    return priority == Log.ERROR
  }

  override fun log(
    priority: Int,
    tag: String?,
    message: String,
    t: Throwable?
  ) {
    if (priority == Log.ERROR) {
      FirebaseCrashlytics.getInstance().log(message)
      t?.let { FirebaseCrashlytics.getInstance().recordException(it) }
    }
  }
}
