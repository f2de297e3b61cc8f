/*
 * Provides a DEFAULT instance whose anonymous class has a DnsNetworkService field that starts as
 * null.
 */
package app.dns;

import com.huawei.hms.network.inner.api.DnsNetworkService;

public interface DnsServiceHolder {
    DnsServiceHolder DEFAULT = new DnsServiceHolder() {
        public DnsNetworkService dnsNetworkService;
    };
}
