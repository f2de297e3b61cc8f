package app.push

import android.content.Context
import android.location.Location
import app.location.LocationProvider
import app.location.LocationRequest
import app.push.data.PushProviderData
import nh.a_2
import nh.o_2

/**
 * Chosen when neither Google nor Huawei push is available. It reports UNKNOWN and returns no real
 * push data.
 */
class NullPushProvider: PushProvider {

    override fun tokenStream(): o_2<String> = ai.c_2("")

    override fun latestData(): o_2<PushProviderData> = o_2.h(PushProviderData(ServiceType.UNKNOWN, ""))

    override fun serviceType(): ServiceType = ServiceType.UNKNOWN

    override fun createLocationProvider(): LocationProvider = NullLocationProvider()

    override fun createStream(topic: String?): a_2 = wh.d_2.a

    /**
     * Never has a last location; release has nothing to free.
     */
    class NullLocationProvider: LocationProvider {

        override fun release() { /* no-op */ }

        override fun lastLocation(): Location? = null

        override fun requestLocation(context: Context?,
                                     locationRequest: LocationRequest): a_2 = wh.d_2.a
    }
}
