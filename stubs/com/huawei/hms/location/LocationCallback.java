// Stand-in for com.huawei.hms.location.LocationCallback (Huawei HMS Location Kit, served only from
// Huawei's Maven). Only the members the app overrides.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
