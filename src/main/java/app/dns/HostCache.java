/*
 * Shared map from String keys to CacheEntry values; the constructor is private, so it is reached
 * only through InstanceHolder.INSTANCE.
 */
package app.dns;

import java.util.HashMap;
import java.util.Map;

public class HostCache {
    public Map<String, CacheEntry> entries = new HashMap<>();

    private HostCache() {
    }

    public static class InstanceHolder {
        public static final HostCache INSTANCE = new HostCache();
    }
}
