/*
 * Turns a Play services location request into an Rx completion that callers can chain on. Each
 * subscription gets a client again and registers the source's callback again.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import app.platform.FusedLocationSource
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource

/**
 * Starts fused location updates for [source]: its callback receives the fixes on the main looper,
 * and its locationClient is set so that a second request is skipped. Completes once the client
 * accepted the request.
 */
class LocationUpdatesStarter(
    private val source: FusedLocationSource,
    private val context: Context,
    private val request: LocationRequest
) : CompletableSource {

    /**
     * Nothing here checks location permission, so the caller must hold it before subscribing. A
     * SecurityException thrown inside create reaches the observer as an error.
     */
    @SuppressLint("MissingPermission")
    override fun subscribe(observer: CompletableObserver) {
        Completable.create { emitter ->
            val client = LocationServices.getFusedLocationProviderClient(context)
            // The client is stored before the request starts, so the source holds it even if the
            // request later fails.
            source.locationClient = client
            // The main looper delivers the fixes on the UI thread, whichever thread subscribed.
            client.requestLocationUpdates(request, source.locationCallback, Looper.getMainLooper())
                .addOnSuccessListener { emitter.onComplete() }
                .addOnFailureListener { emitter.onError(it) }
        }.subscribe(observer)
    }
}
