// Stand-in for com.huawei.hms.network.embedded.g1_2 of HMS network kit (served only from Huawei's
// Maven): the check whether a kit feature level is on, which decides if util.UtilsKt hands out the
// kit's own exception types. Here the enabled level comes from the setting
// `hms.network.feature.level` (none when unset).
package com.huawei.hms.network.embedded;

public final class g1_2 {
    private g1_2() {
    }

    public static boolean a(int level) {
        return Integer.getInteger("hms.network.feature.level", 0) >= level;
    }
}
