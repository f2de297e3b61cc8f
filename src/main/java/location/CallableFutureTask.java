package location;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * callable FutureTask
 *
 * @param <V> the callable type
 */
public class CallableFutureTask<V> extends FutureTask<V> {
    public final Callable<V> callable;

    /**
     * callable FutureTask Constructor
     *
     * @param callable the callable
     */
    public CallableFutureTask(Callable<V> callable) {
        super(callable);
        // Kept because FutureTask exposes no accessor for the callable it wraps.
        this.callable = callable;
    }
}
