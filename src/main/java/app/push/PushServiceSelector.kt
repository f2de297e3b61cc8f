package app.push

import android.content.Context
import app.push.google.GooglePushProvider
import app.push.huawei.HuaweiPushEvents
import app.push.huawei.HuaweiPushProvider
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.api.HuaweiApiAvailability

class PushServiceSelector(
        context: Context,
        serviceSetup: ServiceMode) {

    /**
     * Both providers are built up front, even though only one is used.
     */
    private val googleProvider = GooglePushProvider(
            context,
            l8.b_2.d,
            FirebaseMessaging.getInstance(),
            FirebaseInstallations.getInstance()
    )

    private val huaweiProvider = HuaweiPushProvider(
            context,
            HuaweiApiAvailability.getInstance(),
            com.huawei.hms.aaid.a_2.e(context),
            ed.a_2.a(context),
            HuaweiPushEvents())

    /**
     * Forced modes skip the availability checks and may pick an unusable backend.
     */
    val provider: PushProvider = when(serviceSetup) {
        ServiceMode.FORCE_GOOGLE -> googleProvider
        ServiceMode.FORCE_HUAWEI -> huaweiProvider
        // Google is preferred, then Huawei, then NullPushProvider.
        ServiceMode.DEFAULT -> {
            if (googleProvider.isPlayServicesAvailable()) {
                googleProvider
            } else if (huaweiProvider.isAvailable()) {
                huaweiProvider
            } else {
                NullPushProvider()
            }
        }
    }
}
