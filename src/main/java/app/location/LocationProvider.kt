package app.location

import android.content.Context
import android.location.Location
import io.reactivex.Completable

/**
 * A source of device locations that a push provider hands out (Google: fused location).
 */
interface LocationProvider {

    /** The most recent fix, or null before the first one arrives. */
    fun getLastLocation(): Location?

    /**
     * Checks the location settings for [locationRequest] and starts updates; fails with
     * ResolutionRequiredException when the user has to change the settings first.
     */
    fun requestLocationUpdates(context: Context, locationRequest: LocationRequestSpec): Completable

    fun stopLocationUpdates()
}
