// Stand-in for com.huawei.hms.location.LocationServices (Huawei HMS Location Kit, served only from
// Huawei's Maven). Only the members the app calls.
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
