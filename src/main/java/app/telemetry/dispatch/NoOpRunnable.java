/*
 * Shared Runnable whose run does nothing, for places that need a callback.
 */
package app.telemetry.dispatch;

public final class NoOpRunnable implements Runnable {
    public static final Runnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() { }
}
