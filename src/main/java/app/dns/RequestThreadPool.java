/*
 * Lazily created singleton wrapping a cached thread pool. The Holder class delays construction,
 * and the init log line, until instance is first read.
 */
package app.dns;

import com.huawei.hms.framework.common.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class RequestThreadPool {

    public ExecutorService executor = null;

    private RequestThreadPool() {
        Logger.i("RequestThreadPoolMgr", "ThreadPool init!");
        // A cached pool starts threads when needed and reuses idle ones. Every thread gets the
        // same name, HttpsBizThreadPool.
        executor = Executors.newCachedThreadPool(new BizThreadFactory());
    }

    public static class BizThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "HttpsBizThreadPool");
        }
    }

    public static class Holder {
        public static final RequestThreadPool instance = new RequestThreadPool();
    }
}
