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
 * Starts fused location updates into [source]'s callback on the main looper and keeps the
 * client on the source, which marks the updates as running.
 */
class LocationUpdatesStarter(
    private val source: FusedLocationSource,
    private val context: Context,
    private val request: LocationRequest
) : CompletableSource {

    @SuppressLint("MissingPermission")
    override fun subscribe(observer: CompletableObserver) {
        Completable.fromAction {
            val client = LocationServices.getFusedLocationProviderClient(context)
            client.requestLocationUpdates(request, source.locationCallback, Looper.getMainLooper())
            source.locationClient = client
        }.subscribe(observer)
    }
}
