/*
 * Lets one caller drive different location sources through the same three calls: request updates,
 * read the latest fix and stop.
 */
package app.location

import android.content.Context
import android.location.Location
import io.reactivex.Completable

/** A source of device locations handed out by the push provider. */
interface LocationProvider {

    /** The latest fix, or null before the first one. */
    fun getLastLocation(): Location?

    /** Starts updates for [locationRequest]; completes once they are requested. */
    fun requestLocationUpdates(context: Context, locationRequest: LocationRequestSpec): Completable

    fun stopLocationUpdates()
}
