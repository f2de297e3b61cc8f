package app.rx.mappers

interface LocationPermissionGate {
    fun setLocationRequested(requested: Boolean)

    /** Marks location as requested again after a restart, for a courier already on shift. */
    fun restore()

    /** Whether tracking may run in the background: location was requested and is granted. */
    val backgroundEnabledGps: Boolean
    /**
     * In DefaultLocationPermissionGate this needs both the requested flag and the granted
     * permission.
     */
    fun hasLocationPermission(): Boolean
}
