/*
 * A fallback PushProvider for when no push platform is used. It reports UNKNOWN, emits an empty
 * token and empty data, and accepts new tokens without doing any work. It also supplies a location
 * provider that never yields a location.
 */
package app.push

import android.content.Context
import android.location.Location
import app.location.LocationProvider
import app.location.LocationRequestSpec
import app.push.data.PushProviderData
import io.reactivex.Completable
import io.reactivex.Single

class NullPushProvider: PushProvider {

    override fun tokenStream(): Single<String> = Single.just("")

    override fun latestData(): Single<PushProviderData> = Single.just(PushProviderData(ServiceType.UNKNOWN, ""))

    override fun serviceType(): ServiceType = ServiceType.UNKNOWN

    override fun createLocationProvider(): LocationProvider = NullLocationProvider()

    /**
     * This completes at once and ignores the token, so subscribers finish without error.
     */
    override fun onNewToken(token: String?): Completable = Completable.complete()

    /**
     * Never has a last location; stopping has nothing to free.
     */
    class NullLocationProvider: LocationProvider {

        override fun stopLocationUpdates() { /* no-op */ }

        override fun getLastLocation(): Location? = null

        // This completes immediately, and no location update ever follows.
        override fun requestLocationUpdates(context: Context,
                                     locationRequest: LocationRequestSpec): Completable = Completable.complete()
    }
}
