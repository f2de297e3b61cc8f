package app.dns;

import com.huawei.hms.network.embedded.e1_2;

import java.util.Map;

/**
 * Appends a DomainRecord for the entry's key, stamped with the current time and false.
 */
public class RecordAddTask implements Runnable {

    public final e1_2 cache;

    public final Map.Entry entry;

    public RecordAddTask(e1_2 cache, Map.Entry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void run() {
        // Appending at the end keeps cache.l in time order, which DomainCleanupTask relies on. A
        // non-String key throws ClassCastException.
        cache.l.add(new DomainRecord((String) entry.getKey(), System.currentTimeMillis(), false));
    }
}
