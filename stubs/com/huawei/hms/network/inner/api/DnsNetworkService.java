// Stand-in for com.huawei.hms.network.inner.api.DnsNetworkService (HMS network kit, served only
// from Huawei's Maven). The copies only hold a reference to it.
package com.huawei.hms.network.inner.api;

public interface DnsNetworkService {
}
