/*
 * Provides one lazily created thread pool for dispatch tasks, sized from the processor count, with
 * an unbounded queue and named threads.
 */
package location;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.location.util.NamedThreadFactory;

/**
 * dispatch Task Manager
 *
 */
public class DispatchTaskManager {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public ThreadPoolExecutor executor;

    public DispatchTaskManager() {
        executor = new DispatchThreadPoolExecutor(CPU_COUNT, CPU_COUNT * 2, 60, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory("Location_DispatchTaskManager"));
        // Lets even core threads exit after 60 idle seconds, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static class InstanceHolder {
        public static final DispatchTaskManager INSTANCE = new DispatchTaskManager();
    }
}
