/*
 * Serves as the body of a Completable.create, so the settings check runs once per subscription and
 * reports through the emitter it is given.
 */
package app.location

import android.content.Context
import app.platform.LocationSettingsCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Checks the device location settings for [request]; completes when they satisfy it, fails as
 * LocationSettingsCallback maps the error otherwise.
 */
class LocationSettingsCheck(private val context: Context, private val request: LocationRequest) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        // The settings request carries only this one location request, so only its needs are
        // checked against the device.
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(request).build()
        LocationServices.getSettingsClient(context)
            .checkLocationSettings(settingsRequest)
            .addOnCompleteListener(LocationSettingsCallback(emitter, 0))
    }
}
