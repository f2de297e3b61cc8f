/*
 * Adapts HMS push to the push abstraction. tokenStream reads the token with a blocking call and,
 * when it is empty, takes the first token from HuaweiPushEvents, which replays one already
 * delivered or waits for the next. onNewToken feeds those events, and latestData wraps the token
 * as HUAWEI PushProviderData.
 */
package app.push.huawei

import android.content.Context
import app.location.LocationProvider
import app.push.PushProvider
import app.push.ServiceType
import app.push.data.PushProviderData
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.location.LocationServices
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Huawei push: the HMS token for the app id from the AppGallery Connect config.
 */
class HuaweiPushProvider(
    private val context: Context,
    private val availability: HuaweiApiAvailability,
    @JvmField internal val instanceId: HmsInstanceId,
    private val config: AGConnectServicesConfig,
    private val events: HuaweiPushEvents
) : PushProvider {

    /**
     * getToken blocks, so subscribe off the main thread. An empty token means HMS Core delivers it
     * later through the messaging service; a failure gives "", like the Google provider.
     */
    override fun tokenStream(): Single<String> =
        Single.fromCallable { instanceId.getToken(config.getString("client/app_id"), "HCM") }
            .flatMap { token -> if (token.isEmpty()) events.tokens().firstOrError() else Single.just(token) }
            .onErrorReturn { "" }

    /**
     * Unlike the Google provider, this carries the push token itself, and because tokenStream
     * never errors, a failed read gives an empty token.
     */
    override fun latestData(): Single<PushProviderData> =
        tokenStream().map { PushProviderData(ServiceType.HUAWEI, it) }

    override fun serviceType(): ServiceType = ServiceType.HUAWEI

    /** One source for the app's lifetime, so the fixes it keeps are the ones read later. */
    private val locationSource: LocationProvider =
        HuaweiLocationSource(LocationServices.getFusedLocationProviderClient(context))

    /**
     * Returns the instance made at construction on every call.
     */
    override fun createLocationProvider(): LocationProvider = locationSource

    /** The messaging service passes each new token here. */
    override fun onNewToken(token: String?): Completable =
        Completable.fromAction { token?.let { events.onNewToken(it) } }

    /**
     * Only SUCCESS counts; the Google check also accepts an update-required code.
     */
    fun isAvailable(): Boolean = availability.isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS
}
