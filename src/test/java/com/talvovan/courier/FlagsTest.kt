/*
 * Two checks run with the Huawei toggle forced for the whole class. First, the runtime behavior
 * reports the toggle on, and only Huawei push messages reach the app's local "update" broadcast.
 * Second, volume-down on the main screen opens a debug dialog, and the item chosen there is stored
 * as the API environment.
 */
package com.talvovan.courier

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.huawei.hms.push.RemoteMessage as HuaweiRemoteMessage
import com.talvovan.courier.AppTestSupport.waitFor
import com.talvovan.mobileservice.google.GoogleMessagingService
import com.talvovan.mobileservice.huawei.HuaweiMessagingService
import debugoptions.ApiEnvironment
import debugoptions.DebugOptionsStore
import featureflag.FeatureFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Feature flags from the Unleash stand-in, and the debug options behind volume-down. */
@RunWith(RobolectricTestRunner::class)
class FlagsTest {
    companion object {
        /**
         * As a ClassRule, the property is set before any test of the class runs and cleared after
         * all of them.
         */
        @ClassRule @JvmField val huawei = AppTestSupport.forceHuaweiService()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun unleashFlagPicksTheHuaweiPushProvider() {
        // Reading the flag through the app's component shows the property reached the app's real
        // provider chain.
        assertTrue(TalvovanApp.appComponent.runtimeBehavior().isEnabled(FeatureFlag.FORCE_HUAWEI_SERVICE))
        val updates = mutableListOf<Intent>()
        // Every "update" broadcast is collected, so the test can count how many pushes got
        // through.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { updates += intent }
        }, IntentFilter("update"))
        // Google pushes are dropped; Huawei's reach the app.
        Robolectric.buildService(GoogleMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("courier@fcm.googleapis.com").addData("type", "orders").build())
        Robolectric.buildService(HuaweiMessagingService::class.java).create().get()
            .onMessageReceived(HuaweiRemoteMessage(Bundle().apply { putString("data", """{"type":"orders"}""") }))
        // waitFor ends at the first update. Expecting exactly 1 then shows the Google message
        // produced none.
        assertEquals(1, waitFor { updates.size.takeIf { it > 0 } })
    }

    @Test
    fun volumeDownOpensDebugOptionsAndStoresTheEnvironment() {
        val main = AppTestSupport.splashToMain()
        // A true result means the activity handled volume-down itself, rather than passing it on.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        val dialog = waitFor { ShadowDialog.getLatestDialog() } as AlertDialog
        // Items are clicked by position. The test relies on the dialog listing environments in
        // ApiEnvironment's ordinal order.
        shadowOf(dialog).clickOnItem(ApiEnvironment.DEV.ordinal)
        // A fresh DebugOptionsStore reads the choice back, so it was persisted and not only held
        // by the dialog.
        assertEquals(ApiEnvironment.DEV, DebugOptionsStore(app).apiEnvironment)
    }
}
