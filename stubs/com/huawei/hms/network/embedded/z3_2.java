// Stand-in for com.huawei.hms.network.embedded.z3_2, the dispatcher type of HMS network kit's
// embedded HTTP stack (served only from Huawei's Maven). The copies only hold a reference to it.
package com.huawei.hms.network.embedded;

public class z3_2 {
}
