/*
 * Record of a host, its expiry time and a matched flag. Each instance gets its own empty map of
 * counters holding long/int pairs.
 */
package app.dns;

import java.util.HashMap;
import java.util.Map;

public class DomainRecord {

    public String host;

    public long expireTime;

    public Map<String, Map.Entry<Long,Integer>> counters;

    public boolean matched;

    public DomainRecord(String host, long expire, boolean matched) {
        this.host = host;
        this.expireTime = expire;
        this.matched = matched;
        this.counters = new HashMap<>();
    }
}
