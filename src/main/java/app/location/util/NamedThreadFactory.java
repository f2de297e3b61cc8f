/*
 * Creates threads named from a fixed prefix and a counter, giving names such as
 * Location_<prefix>_0, then _1, and so on.
 */
package app.location.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory
{
    public final String prefix;
    public final AtomicInteger counter;

    public NamedThreadFactory(String prefix)
    {
        this.prefix = prefix;
        counter = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable)
    {
        // getAndIncrement gives each thread a distinct number even when threads are created
        // concurrently.
        return new Thread(runnable, "Location_" + prefix + "_" + counter.getAndIncrement());
    }
}
