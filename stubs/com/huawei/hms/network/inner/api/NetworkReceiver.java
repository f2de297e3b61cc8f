// Stand-in for com.huawei.hms.network.inner.api.NetworkReceiver (HMS network kit, served only from
// Huawei's Maven). The copies only keep a list of them.
package com.huawei.hms.network.inner.api;

public interface NetworkReceiver {
}
