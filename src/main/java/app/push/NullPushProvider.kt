package app.push

import android.content.Context
import android.location.Location
import app.location.LocationProvider
import app.location.LocationRequestSpec
import app.push.data.PushProviderData
import io.reactivex.Completable as a_2
import io.reactivex.Single as o_2

/**
 * Chosen when neither Google nor Huawei push is available. It reports UNKNOWN and returns no real
 * push data.
 */
class NullPushProvider: PushProvider {

    override fun tokenStream(): o_2<String> = o_2.just("")

    override fun latestData(): o_2<PushProviderData> = o_2.just(PushProviderData(ServiceType.UNKNOWN, ""))

    override fun serviceType(): ServiceType = ServiceType.UNKNOWN

    override fun createLocationProvider(): LocationProvider = NullLocationProvider()

    override fun createStream(topic: String?): a_2 = a_2.complete()

    /**
     * Never has a last location; stopping has nothing to free.
     */
    class NullLocationProvider: LocationProvider {

        override fun stopLocationUpdates() { /* no-op */ }

        override fun getLastLocation(): Location? = null

        override fun requestLocationUpdates(context: Context,
                                     locationRequest: LocationRequestSpec): a_2 = a_2.complete()
    }
}
