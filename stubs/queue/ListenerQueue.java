// Stand-in for Play Core's internal listener queue of a task (com.google.android.play.core.tasks.h,
// obfuscated and package-private in core 1.9.0): holds the task's completion listeners and, once
// the task completes, hands it to each of them, outside the task's lock. Called members only.
package queue;

import java.util.ArrayDeque;
import java.util.Queue;

import tasks.OnCompleteListener;
import tasks.Task;

public final class ListenerQueue {
    private final Object lock = new Object();
    private final Queue<OnCompleteListener<?>> listeners;

    public ListenerQueue(int initialCapacity) {
        this.listeners = new ArrayDeque<>(initialCapacity);
    }

    /** Hands the completed task to each queued listener, each once. */
    public void dispatch(Task task) {
        while (true) {
            OnCompleteListener<?> listener;
            synchronized (lock) {
                listener = listeners.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
