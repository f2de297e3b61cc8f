/*
 * Adapts the fused location provider to LocationProvider. A callback stores the newest location of
 * each batch in a LatestValue, which getLastLocation reads. Starting runs a settings check first
 * and then LocationUpdatesStarter, but completes at once while a client is held. Stopping
 * unregisters the callback and drops the client, so a later start runs again. Only
 * FusedLocationRequestSpec requests are accepted.
 */
package app.platform

import android.content.Context
import android.location.Location
import app.core.LocationUpdatesStarter
import app.location.LocationProvider
import app.location.LocationRequestSpec
import app.location.LocationSettingsCheck
import app.service.callback.FusedLocationRequestSpec
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import io.reactivex.Completable
import util.LatestValue

class FusedLocationSource : LocationProvider {

    val lastLocation = LatestValue<Location>()

    override fun getLastLocation(): Location? {
        return lastLocation.value
    }

    val locationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            locationResult ?: return
            // Batches are ordered oldest first, so the last entry is the newest; an empty batch
            // keeps the previous value.
            val location = locationResult.locations.lastOrNull()
            location ?: return
            lastLocation.set(location)
        }
    }

    var locationClient: FusedLocationProviderClient? = null

    override fun requestLocationUpdates(context: Context, locationRequest: LocationRequestSpec): Completable {
        val locationClient = locationClient
        if (locationClient != null) return Completable.complete()
        // Any other LocationRequestSpec type throws ClassCastException here.
        val request = (locationRequest as FusedLocationRequestSpec).toLocationRequest()
        val settingsCheck = LocationSettingsCheck(context, request)
        // andThen subscribes the starter only after the settings check completes; if the check
        // fails, updates never start.
        return Completable.create(settingsCheck).andThen(
            LocationUpdatesStarter(this, context, request)
        )
    }

    override fun stopLocationUpdates() {
        // Safe to call when not started: a null client skips removal.
        locationClient?.removeLocationUpdates(locationCallback)
        locationClient = null
    }
}
