package app.service.callback

import app.location.LocationRequestSpec
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit

/**
 * The tracking service's request: high accuracy, one fix a minute (the upload period).
 */
class FusedLocationRequestSpec : LocationRequestSpec {

    fun toLocationRequest(): LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, TimeUnit.SECONDS.toMillis(60)).build()
}
