/*
 * Keeps a one-shot outcome guarded by lock. setResult or setException marks the task complete
 * once, then dispatches the listener queue outside the lock. getResult and isSuccessful take the
 * same lock, so each sees the complete flag, result and exception as one consistent state.
 */
package tasks;

import com.google.android.play.core.tasks.RuntimeExecutionException;

import com.google.android.gms.common.internal.Preconditions;
import queue.ListenerQueue;

/**
 * A task that is completed once, with either a result or an exception, and then handed to its
 * listeners.
 */
public final class Task<ResultT> {

  public final ListenerQueue listeners = new ListenerQueue(1);

  /**
   * Dispatches again only after completion; before that it does nothing, leaving the dispatch to
   * the setter.
   */
  public final void notifyListeners() {
    synchronized (lock) {
      if (!complete) {
        return;
      }
    }
    listeners.dispatch(this);
  }

  public final Object lock = new Object();
  public ResultT result;
  public boolean complete;
  public Exception exception;

  public Task() {}

  public final void setResult(ResultT result) {
    synchronized (lock) {
      // A second completion throws IllegalStateException, whereas BlockingTaskListener's try
      // methods return without effect.
      Preconditions.checkState(!complete, "Task is already complete");
      this.complete = true;
      this.result = result;
    }
    // Listeners run after the lock is released, so the lock is not held while listener code runs.
    listeners.dispatch(this);
  }

  public final void setException(Exception exception) {
    synchronized (lock) {
      Preconditions.checkState(!complete, "Task is already complete");
      this.complete = true;
      this.exception = exception;
    }
      listeners.dispatch(this);
  }

  public final ResultT getResult() {
    synchronized (lock) {
        Preconditions.checkState(complete, "Task is not yet complete");
      // A stored exception is rethrown wrapped in RuntimeExecutionException, so a failed task
      // never returns its result field.
      if (exception != null) {
        throw new RuntimeExecutionException(exception);
      }
      return result;
    }
  }

    public final boolean isSuccessful() {
    synchronized (lock) {
      return complete && exception == null;
    }
  }
}
