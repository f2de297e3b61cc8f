// Stand-in for com.huawei.hms.api.HuaweiApiAvailability (Huawei HMS Base SDK, served only from
// Huawei's Maven). Only the members the app calls: HMS Core counts as available when its package
// (com.huawei.hwid) is installed on this device.
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    /** HMS Core's package, whose presence the real SDK checks first. */
    static final String SERVICES_PACKAGE = "com.huawei.hwid";

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** ConnectionResult.SUCCESS when HMS Core is installed, SERVICE_MISSING otherwise. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            // Presence alone gives SUCCESS, even for an outdated or disabled install the real
            // check would reject.
            context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
