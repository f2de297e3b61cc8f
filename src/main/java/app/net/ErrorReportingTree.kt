package app.net

import android.util.Log
import kb.s_2
import timber.log.Timber

/** Forwards error-priority messages and throwables to the crash reporter. */
class ErrorReportingTree : Timber.Tree() {
  override fun isLoggable(
    tag: String?,
    priority: Int
  ): Boolean {
    // Only exactly Log.ERROR passes; Log.ASSERT and lower priorities are dropped.
    return priority == Log.ERROR
  }

  override fun log(
    priority: Int,
    tag: String?,
    message: String,
    t: Throwable?
  ) {
    if (priority == Log.ERROR) {
      val core = gb.c_2.a().a
      val timestamp = System.currentTimeMillis() - core.c
      val controller = core.f
      controller.d.b(s_2(controller, timestamp, message))
      // A null throwable logs only the message.
      t?.let { gb.c_2.a().b(it) }
    }
  }
}
