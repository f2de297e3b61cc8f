// Stand-in for Play Core's internal runnables that call a task's failure or success listener on
// its executor (com.google.android.play.core.tasks a/b, obfuscated and package-private in core
// 1.9.0). The two-argument form calls onFailure with the task's exception, the three-argument form
// calls onSuccess with its result; either only while the listener is still set.
package callbacks;

import com.google.android.play.core.tasks.OnFailureListener;

import tasks.ExecutorOnCompleteListener;
import tasks.OnSuccessListener;
import tasks.Task;

public final class ListenerRunnable implements Runnable {
    private final ExecutorOnCompleteListener<?> owner;
    private final Task<?> task;
    private final boolean success;

    public ListenerRunnable(ExecutorOnCompleteListener<?> owner, Task<?> task) {
        this.owner = owner;
        this.task = task;
        this.success = false;
    }

    public ListenerRunnable(ExecutorOnCompleteListener<?> owner, Task<?> task, Object unused) {
        this.owner = owner;
        this.task = task;
        this.success = true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        synchronized (owner.lock) {
            if (owner.listener == null) {
                return;
            }
            if (success) {
                ((OnSuccessListener<Object>) owner.listener).onSuccess(task.getResult());
            } else {
                Exception exception;
                synchronized (task.lock) {
                    exception = task.exception;
                }
                ((OnFailureListener) owner.listener).onFailure(exception);
            }
        }
    }
}
