/*
 * Holds a start time that is shared through one lazily created instance.
 */
package app.dns;

public class SharedState {
    public long startTime;

    public static class InstanceHolder {
        public static final SharedState INSTANCE = new SharedState();
    }
}
