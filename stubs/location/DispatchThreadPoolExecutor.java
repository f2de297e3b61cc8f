// Stand-in for the dispatch thread pool of HMS Location Kit (served only from Huawei's Maven), under
// the name the copies use: a plain ThreadPoolExecutor.
package location;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DispatchThreadPoolExecutor extends ThreadPoolExecutor {

    public DispatchThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
