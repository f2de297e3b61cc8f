// Stand-in for com.huawei.hms.location.LocationResult (Huawei HMS Location Kit, served only from
// Huawei's Maven). Only the members the app and the client stand-in call.
package com.huawei.hms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(new ArrayList<>(locations));
    }

    public List<Location> getLocations() {
        return locations;
    }

    /** The newest fix of the batch, or null for an empty one. */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
