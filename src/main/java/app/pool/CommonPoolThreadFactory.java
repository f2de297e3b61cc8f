/*
 * Builds daemon pool worker threads, each named with the next number from a counter that the
 * caller supplies.
 */
package app.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CommonPoolThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter;

    public CommonPoolThreadFactory(final AtomicInteger threadCounter) {
        this.threadCounter = threadCounter;
    }

    @Override
    public final Thread newThread(final Runnable r) {
        // Starting from a counter at zero, the first thread is named CommonPool-worker-1.
        final Thread thread = new Thread(r, "CommonPool-worker-" + threadCounter.incrementAndGet());
        // Daemon threads do not keep the JVM running.
        thread.setDaemon(true);
        return thread;
    }
}
