/*
 * Runs periodic cleanup of an e1_2 cache. Each timer tick only queues the work on TaskExecutor's
 * executor, wrapped in a RunnableWrapper with 3. That work drops entries of cache.k older than
 * cache.a and restores the domainRelation.model client from cache.j. Then, if cache.l holds
 * records, it trims the expired ones, reports accuracy figures through EventReporter and resets
 * the counters m and n.
 */
package app.dns;

import com.huawei.hms.network.embedded.e1_2;

import concurrent.RunnableWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

public class DomainCleanupTask extends TimerTask {
    public final e1_2 cache;

    public DomainCleanupTask(e1_2 cache) {
        super();
        this.cache = cache;
    }

    @Override
    public void run() {
        TaskExecutor taskExecutor = TaskExecutor.instance;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String modelName = "domainRelation.model";
                // Expects a client registered under this name; a missing one makes restore throw
                // NullPointerException.
                DatabaseMigrator clientConfig =
                        ClientRegistry.InstanceHolder.INSTANCE.clients.get(modelName);
                long currentTimeMillis = System.currentTimeMillis();
                // Walk backwards and drop the entries older than the cache's expiry interval.
                for (int i = cache.k.size() - 1; i >= 0; i--) {
                    // Going from the end keeps the indices of entries not yet visited valid when
                    // one is removed. cache.d is called on each entry before it leaves the list.
                    if (currentTimeMillis - cache.k.get(i).b
                            > cache.a) {
                        cache.d(cache.k.get(i));
                        cache.k.remove(i);
                    }
                }

                clientConfig.restore(cache.j);

                if (!cache.l.isEmpty()) {
                    long now = System.currentTimeMillis();
                    int expiredCount = 0;
                    int matchedCount = 0;
                    for (DomainRecord record : cache.l) {
                        if (now - record.expireTime > cache.a) {
                            expiredCount++;
                            if (record.matched) {
                                matchedCount++;
                            }
                        }
                    }
                    List<DomainRecord> records = cache.l;
                    // Drops the first expiredCount records. This relies on cache.l staying oldest
                    // first, as appends in time order keep it. They are removed from the list itself.
                    records.subList(0, expiredCount).clear();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("model_tpye", modelName);
                    // Gives the fraction of expired records that matched, to two decimals: 3 of 4
                    // gives 75, which is rounded and becomes 0.75. With no expired records, 0/0 is
                    // NaN, Math.round returns 0 and 0.0 is reported.
                    float accuracy = (float) matchedCount / expiredCount * 100.0F;
                    map.put("request_accuracy", String.valueOf(Math.round(accuracy) / 100.0F));
                    map.put("connect_count", String.valueOf(expiredCount));
                    map.put("dns_accuracy", String.valueOf(Math.round(accuracy) / 100.0F));
                    map.put("dns_count", String.valueOf(expiredCount));
                    int requestCount = cache.m;
                    // A zero request count reports "0" instead of dividing.
                    map.put("real_request_accuracy", requestCount == 0
                            ? "0" : String.valueOf(RatioUtils.ratio(cache.n, requestCount, 100.0F) / 100.0F));
                    EventReporter.report(map);
                    // The counters restart after each report, so each report covers one interval.
                    cache.n = 0;
                    cache.m = 0;
                }
            }
        };
        taskExecutor.executor.execute(new RunnableWrapper(runnable, 3));
    }
}
