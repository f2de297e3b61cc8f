/*
 * Mutable record of one resolved IP for a domain, with its TTL, creation time and source code.
 */
package app.dns;

import com.huawei.hms.network.embedded.g4_2;

public class DnsAddress {

    public long createTime;

    public String domain;

    public long ttl = 600000L;

    public String ip;

    public int source;

    @Override public String toString() {
        // The source is printed through g4_2.h().a rather than as its raw number.
        return "Address{" + "domain='" + domain + '\'' + ", ip=" + ip + ", ttl=" + ttl + ", createTime=" + createTime
                + ", source=" + g4_2.h().a(source) + '}';
    }
}
