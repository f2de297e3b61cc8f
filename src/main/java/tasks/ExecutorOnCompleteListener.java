/*
 * Adapts a success or failure listener to the completion callback. onComplete checks the task's
 * outcome, and when that outcome matches the mode and a listener is present, it hands a
 * ListenerRunnable to the executor. With DirectExecutor the listener runs on the thread that
 * called onComplete; with other executors the timing follows the executor.
 */
package tasks;

import java.util.concurrent.Executor;

import com.google.android.play.core.tasks.OnFailureListener;

import callbacks.ListenerRunnable;

/**
 * Runs a failure listener (mode 0) or a success listener (mode 1) on an executor once the task
 * has completed with the matching outcome.
 */
public final class ExecutorOnCompleteListener<ResultT> implements OnCompleteListener<ResultT> {
  public final Executor executor;
  public final Object listener;
  public final Object lock = new Object();
    public final int mode;

  public ExecutorOnCompleteListener(Executor executor, OnFailureListener listener) {
      this.mode = 0;
      this.executor = executor;
      this.listener = listener;
  }

  public ExecutorOnCompleteListener(Executor executor, OnSuccessListener listener) {
      this.mode = 1;
      this.executor = executor;
      this.listener = listener;
  }

  @Override
  public final void onComplete(final Task task) {
      // isSuccessful is false for a task that failed and also for one not yet complete, so both
      // reach the mode 0 branch.
      switch (this.mode) {
          case 0:
              if (!task.isSuccessful()) {
                  // Returns without scheduling anything when the object was constructed with a
                  // null listener.
                  synchronized (lock) {
                      if (((OnFailureListener) listener) == null) {
                          return;
                      }
                  }

                  // The two-argument ListenerRunnable is used for failure and the three-argument
                  // form with a trailing null for success; both receive this object and the task.
                  executor.execute(new ListenerRunnable(this, task));
              }
              break;
          default:
              if (task.isSuccessful()) {
                  synchronized (lock) {
                      if (((OnSuccessListener) listener) == null) {
                          return;
                      }
                  }
                  executor.execute(new ListenerRunnable(this, task, null));
              }
              return;
      }
  }
}
