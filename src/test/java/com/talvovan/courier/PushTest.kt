/*
 * Drives GoogleMessagingService directly: onNewToken and onMessageReceived are called on a service
 * instance built by Robolectric. Results are read from the test server, from a counter of local
 * "update" broadcasts, from the shadow NotificationManager and from the services the app starts.
 * JUnit makes a fresh instance per test, so the server, service and receiver are created again for
 * each test, and the server is stopped afterwards. Before each push the test sets foreground or
 * background by hand on ProcessLifecycleOwner, because that state decides between a notification
 * and the SoundService alarm. The last test checks PushServiceBase alone, with no Android service.
 */
package com.talvovan.courier

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.push.NullPushProvider
import app.push.PushProvider
import app.push.PushServiceBase
import app.push.ServiceType
import com.google.firebase.messaging.RemoteMessage
import com.talvovan.courier.AppTestSupport.waitFor
import com.talvovan.courier.fcm.SoundService
import com.talvovan.mobileservice.google.GoogleMessagingService
import io.reactivex.subjects.CompletableSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Push through the app's Firebase messaging service: token upload, "update" broadcast, notification or alarm. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = AppTestSupport.startServer()
    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(GoogleMessagingService::class.java).create().get()
    /**
     * Counts every "update" broadcast. The foreground test waits on this count to know that each
     * push has been handled.
     */
    private var updates = 0

    /**
     * Registered in init, before any test body runs, so the broadcast from the first push is
     * already counted.
     */
    init {
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { updates++ }
        }, IntentFilter("update"))
    }

    @After
    fun stop() = server.stop()

    /**
     * One process lifecycle per JVM while Robolectric makes an Application per test: the test sets
     * the state the courier's activities would give it (NotificationHandler observes it).
     */
    private fun processState(state: Lifecycle.State) {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = state
    }

    /**
     * Wraps the pairs into a data-only RemoteMessage. If a key is repeated, mapOf keeps the last
     * value.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("courier@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun newTokenIsUploadedOnlyWhenLoggedIn() {
        // Sent before anyone is logged in. Only the token given after login is expected on
        // courier2's record.
        service.onNewToken("fcm-before-login")
        AppTestSupport.logIn("courier2", "secret2")
        service.onNewToken("fcm-2")
        assertEquals("fcm-2", waitFor { server.pushToken("courier2") })
    }

    @Test
    fun messageInForegroundReloadsListAndNotifies() {
        AppTestSupport.logIn("courier2", "secret2")
        AppTestSupport.splashToMain()
        processState(Lifecycle.State.RESUMED)
        // A data push that carries only a type. It causes a broadcast but no notification, as the
        // next assertion checks.
        push("type" to "orders")
        waitFor { updates.takeIf { it == 1 } }
        assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1123))
        push("message" to "New order o-1001")
        waitFor { updates.takeIf { it == 2 } }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1123)
        assertEquals("default_channel", notification.channelId)
        assertEquals("New order o-1001", shadowOf(notification).contentText)
    }

    @Test
    fun messageInBackgroundStartsTheAlarm() {
        processState(Lifecycle.State.CREATED)
        // Gives every media source a 3000 ms duration and no preparation delay, so the shadow
        // player can prepare and start the alarm sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        push("message" to "New order o-1001")
        val started = waitFor { shadowOf(app).nextStartedService }
        assertEquals(SoundService::class.java.name, started.component?.className)
        assertEquals("New order o-1001", started.getStringExtra("extra_message"))
        // Runs the captured intent through SoundService's create and onStartCommand (flags 0,
        // start id 1), and the test then inspects the resulting service.
        val sound = Robolectric.buildService(SoundService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(110, shadowOf(sound).lastForegroundNotificationId)
        assertTrue(sound.player.isPlaying)
    }

    @Test
    fun resubscribingReleasesTheEarlierStream() {
        val stream = CompletableSubject.create()
        val handler = object : PushServiceBase() {
            override fun connect(serviceType: ServiceType) {}
            override fun publish(message: Map<String, String>?, serviceType: ServiceType) {}
        }
        // The subject never completes, so each subscription made through onNewToken stays open
        // until it is disposed.
        handler.pushProvider = object : PushProvider by NullPushProvider() { override fun onNewToken(token: String?) = stream }
        handler.subscribe("a", ServiceType.GOOGLE)
        handler.subscribe("b", ServiceType.GOOGLE)
        handler.unsubscribe(ServiceType.GOOGLE)
        // After two subscribes and one unsubscribe, no observers remain only if the second
        // subscribe released the first stream.
        assertFalse(stream.hasObservers())
    }
}
