package app.rx.mappers

interface LocationPermissionGate {
    fun setLocationRequested(requested: Boolean)
    /**
     * In DefaultLocationPermissionGate this needs both the requested flag and the granted
     * permission.
     */
    fun hasLocationPermission(): Boolean
}
