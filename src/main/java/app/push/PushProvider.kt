/*
 * The contract for one push platform: single-value token and data streams, its type, a location
 * provider factory and token handling.
 */
package app.push

import app.location.LocationProvider
import app.push.data.PushProviderData
import io.reactivex.Completable
import io.reactivex.Single

interface PushProvider {
    fun tokenStream(): Single<String>
    fun latestData(): Single<PushProviderData>
    fun serviceType(): ServiceType
    fun createLocationProvider(): LocationProvider
    fun onNewToken(token: String?): Completable
}
