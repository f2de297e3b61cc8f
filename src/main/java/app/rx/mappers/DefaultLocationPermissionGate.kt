/*
 * Reports location permission only when a request flag, false at start and set by
 * setLocationRequested(true) or restore(), is on and ACCESS_FINE_LOCATION is granted.
 * backgroundEnabledGps gives the same answer.
 */
package app.rx.mappers

import permission.PermissionChecker

class DefaultLocationPermissionGate(
    private val permissionChecker: PermissionChecker
) : LocationPermissionGate {

    private var locationRequested: Boolean = false

    override fun setLocationRequested(requested: Boolean) {
        this.locationRequested = requested
    }

    override fun restore() {
        this.locationRequested = true
    }

    override val backgroundEnabledGps: Boolean
        get() = hasLocationPermission()

    override fun hasLocationPermission(): Boolean {
        return this.locationRequested &&
            this.permissionChecker.isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
