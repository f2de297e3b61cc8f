package app.push

import app.location.LocationProvider
import app.push.data.PushProviderData
import io.reactivex.Completable as a_2
import io.reactivex.Single as o_2

/**
 * NullPushProvider implements this when no push backend is usable.
 */
interface PushProvider {
    fun tokenStream(): o_2<String>
    fun latestData(): o_2<PushProviderData>
    fun serviceType(): ServiceType
    fun createLocationProvider(): LocationProvider
    fun createStream(topic: String?): a_2
}
