/*
 * Returns the current value held by a lock-registry entry's holder.
 */
package app.lock;

import callback.ProgressCallback;

public class ValueProvider implements ProgressCallback {
    @Override
    public Object apply(Object item) {
        return ((LockRegistry.Entry) item).holder.get();
    }
}
