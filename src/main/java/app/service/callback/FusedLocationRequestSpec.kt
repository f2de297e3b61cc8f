/*
 * Carries the tracking request settings as a LocationRequestSpec that converts to a Play Services
 * request.
 */
package app.service.callback

import app.location.LocationRequestSpec
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit

/**
 * The tracking request for the fused provider: high accuracy, a fix every 60 s.
 */
class FusedLocationRequestSpec : LocationRequestSpec {

    /**
     * Builds a new request on each call, with the 60 s interval passed as 60,000 ms.
     */
    fun toLocationRequest(): LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, TimeUnit.SECONDS.toMillis(60)).build()
}
