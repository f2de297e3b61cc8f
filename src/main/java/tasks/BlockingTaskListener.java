package tasks;

import com.google.android.play.core.tasks.OnFailureListener;

import java.util.concurrent.CountDownLatch;

/**
 * Holds either a task that can be completed without failing when already complete, or a latch
 * that is counted down by the success and failure callbacks.
 */
public final class BlockingTaskListener implements OnSuccessListener, OnFailureListener {
  /**
   * Holds a CountDownLatch or a Task, depending on which constructor ran.
   */
  public final Object waiter;

  /**
   * The marker is ignored; this constructor only selects the latch form used by the callbacks.
   */
  public BlockingTaskListener(byte[] marker) {
      this.waiter = new CountDownLatch(1);
  }

  @Override
  public void onSuccess(Object result) {
      ((CountDownLatch) this.waiter).countDown();
  }


    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.waiter).countDown();
  }

  /**
   * The Task form is the one trySetResult and trySetException expect.
   */
  public BlockingTaskListener() {
      this.waiter = new Task<>();
  }

  /**
   * Unlike Task.setException, this returns quietly if the task is already complete.
   */
  public void trySetException(Exception exception) {
      Task task = (Task) this.waiter;
      synchronized (task.lock) {
          if (task.complete) {
              return;
          }
          task.complete = true;
          task.exception = exception;
      }
      task.listeners.dispatch(task);
  }

  public void trySetResult(Object result) {
      Task task = (Task) this.waiter;
      synchronized (task.lock) {
          if (task.complete) {
              return;
          }
          task.complete = true;
          task.result = result;
      }
      task.listeners.dispatch(task);
  }
}
