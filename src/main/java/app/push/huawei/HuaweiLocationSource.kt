/*
 * Wraps the HMS fused location client as a LocationProvider. requestLocationUpdates registers one
 * callback on the main looper, the callback keeps the newest fix, and getLastLocation reads it.
 * The requested flag turns repeated requests into no-ops until stopLocationUpdates removes the
 * callback and clears the flag.
 */
package app.push.huawei

import android.content.Context
import android.location.Location
import android.os.Looper
import app.location.LocationProvider
import app.location.LocationRequestSpec
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

/**
 * HMS fused location, as FusedLocationSource is for Google: keeps only the most recent fix, null
 * until the first result arrives. The request is the tracking one (high accuracy, every 60 s)
 * whatever spec is passed, as HMS reads no Google spec.
 */
class HuaweiLocationSource(private val client: FusedLocationProviderClient) : LocationProvider {

    /**
     * Written by the callback on the main thread and read by any caller, hence volatile.
     */
    @Volatile
    private var lastLocation: Location? = null
    private var requested = false

    private val callback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A result without a last location keeps the previous fix.
            locationResult.lastLocation?.let { lastLocation = it }
        }
    }

    override fun getLastLocation(): Location? = lastLocation

    /** Completes at once when updates already run; fails when HMS refuses the request. */
    override fun requestLocationUpdates(context: Context, locationRequest: LocationRequestSpec): Completable =
        Completable.fromAction {
            if (requested) return@fromAction
            val request = LocationRequest.create()
                .setInterval(TimeUnit.SECONDS.toMillis(60))
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            Tasks.await(client.requestLocationUpdates(request, callback, Looper.getMainLooper()))
            // Set only after the await succeeds, so a refused request leaves it false and the next
            // subscription tries again.
            requested = true
        }

    override fun stopLocationUpdates() {
        client.removeLocationUpdates(callback)
        requested = false
    }
}
