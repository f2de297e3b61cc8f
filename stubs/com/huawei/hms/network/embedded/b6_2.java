// Stand-in for com.huawei.hms.network.embedded.b6_2, a callback type of HMS network kit's embedded
// HTTP stack (served only from Huawei's Maven). The copies only hold references to it.
package com.huawei.hms.network.embedded;

public class b6_2 {
}
