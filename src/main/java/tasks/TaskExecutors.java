/*
 * Exposes one shared DirectExecutor so that callers can run task listeners inline on the
 * completing thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
  public static final Executor directExecutor;

  static {
    new Handler(Looper.getMainLooper());
    directExecutor = new DirectExecutor();
  }

}
