/*
 * Builds both the Google and the Huawei provider and picks one by service mode. DEFAULT prefers
 * Google when Play Services are available, then Huawei, and otherwise falls back to
 * NullPushProvider.
 */
package app.push

import android.content.Context
import app.platform.GooglePushProvider
import app.push.huawei.HuaweiPushEvents
import app.push.huawei.HuaweiPushProvider
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability

class PushServiceSelector(
        context: Context,
        serviceMode: ServiceMode) {

    /**
     * Both providers are constructed eagerly, even when the mode forces the other platform.
     */
    private val googleProvider = GooglePushProvider(
            context,
            GoogleApiAvailability.getInstance(),
            FirebaseMessaging.getInstance(),
            FirebaseInstallations.getInstance()
    )

    private val huaweiProvider = HuaweiPushProvider(
            context,
            HuaweiApiAvailability.getInstance(),
            HmsInstanceId.getInstance(context),
            AGConnectServicesConfig.fromContext(context),
            HuaweiPushEvents())

    /**
     * This is declared after both providers so that they are already initialized when the when
     * runs. Moving it above them would read null fields.
     */
    @JvmField
    val pushProvider: PushProvider = when(serviceMode) {
        ServiceMode.FORCE_GOOGLE -> googleProvider
        ServiceMode.FORCE_HUAWEI -> huaweiProvider
        ServiceMode.DEFAULT -> {
            if (googleProvider.isPlayServicesAvailable()) {
                googleProvider
            } else if (huaweiProvider.isAvailable()) {
                huaweiProvider
            } else {
                // When neither platform is usable, callers get type UNKNOWN and an empty token
                // instead of null.
                NullPushProvider()
            }
        }
    }
}
