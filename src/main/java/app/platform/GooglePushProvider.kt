/*
 * Adapts Firebase messaging and installations to the push abstraction, turning their Tasks into Rx
 * Singles and reporting the GOOGLE service type. tokenStream yields the messaging token, while
 * latestData wraps the installation id, not that token, into PushProviderData.
 * isPlayServicesAvailable is a separate check; none of the Rx methods consult it.
 */
package app.platform

import android.content.Context
import app.location.LocationProvider
import app.push.PushProvider
import app.push.ServiceType
import app.push.data.PushProviderData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single

class GooglePushProvider(
    val appContext: Context,
    val availability: GoogleApiAvailability,
    val messaging: FirebaseMessaging,
    val installations: FirebaseInstallations
) : PushProvider {

    /**
     * The same instance is returned by createLocationProvider, so latestData reads the fix from
     * the source that updates are requested on.
     */
    val locationSource: LocationProvider = FusedLocationSource()

    /**
     * Completes at once: this provider reads the token on demand through tokenStream and keeps
     * nothing here.
     */
    override fun onNewToken(token: String?): Completable = Completable.complete()

    /**
     * A token failure becomes an empty string, so this Single never errors. Callers must treat an
     * empty token as none.
     */
    override fun tokenStream(): Single<String> = Single.create<String> { emitter ->
        messaging.token
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.onError(it) }
    }.onErrorReturn { "" }

    /**
     * The installation id. Failure to read it is passed on as an error.
     */
    override fun latestData(): Single<PushProviderData> = Single.create { emitter ->
        installations.id
            .addOnSuccessListener { id ->
                emitter.onSuccess(PushProviderData(ServiceType.GOOGLE, id))
            }
            .addOnFailureListener { emitter.onError(it) }
    }

    override fun serviceType(): ServiceType = ServiceType.GOOGLE

    /**
     * Every call returns the same instance, so updates started and stopped by different callers
     * reach one source.
     */
    override fun createLocationProvider(): LocationProvider = locationSource

    fun isPlayServicesAvailable(): Boolean {
        // SERVICE_VERSION_UPDATE_REQUIRED still counts as available. Any other non-success code
        // returns false.
        val code = availability.isGooglePlayServicesAvailable(appContext)
        // For example, SERVICE_MISSING or SERVICE_DISABLED gives false, while an outdated Play
        // services install still gives true.
        if (code != ConnectionResult.SUCCESS && code != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            return false
        }
        return true
    }
}
