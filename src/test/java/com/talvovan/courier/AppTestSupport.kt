/*
 * Shared helpers for the Robolectric app tests. They provide a CourierServer on a fixed port and a
 * launch from the splash to MainActivity with AppService bound by hand. They also provide a login
 * through the app's repository and a rule that forces the Unleash toggle. Everything that waits
 * goes through waitFor, which pumps the main looper until a value appears or the time runs out.
 */
package com.talvovan.courier

import android.content.ComponentName
import android.content.Intent
import com.talvovan.courier.service.AppService
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.CourierServer
import java.nio.file.Paths

/**
 * The courier server stand-in on the port that surefire's courier.baseUrl points the app at, and a
 * wait that keeps the main looper running while the app's background threads answer.
 */
object AppTestSupport {
    const val PORT = 18089

    fun startServer(): CourierServer = CourierServer.start(PORT, Paths.get("stubs/server/data"))

    /**
     * Starts the launcher's splash and the MainActivity it opens. Robolectric binds no service
     * by itself: MainActivity's binding to AppService gets the real service's binder.
     */
    fun splashToMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The service is created first, so its onBind binder can be registered as the answer to
        // any bindService aimed at AppService.
        val service = Robolectric.buildService(AppService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AppService::class.java), service.onBind(Intent(app, AppService::class.java)))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash's next intent is polled, because it may only be recorded after looper work
        // has run.
        val next: Intent = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // MainActivity is built from the splash's intent, so it gets the same extras.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** Logs in through the app's own repository, as the login screen does; tokens are stored. */
    fun logIn(login: String, password: String) {
        var result: Any? = null
        // Both the success value and the error land in result, so waitFor ends either way.
        TalvovanApp.appComponent.orderRepository().login(login, password).subscribe({ result = it }, { result = it })
        // check then fails the caller when the login ended in an error.
        check(waitFor { result } !is Throwable)
    }

    /** Turns the Unleash toggle that picks the Huawei provider on for one test class. */
    fun forceHuaweiService(): TestRule = object : ExternalResource() {
        private val toggle = "unleash.toggle.feature.force_huawei_service"
        override fun before() { System.setProperty(toggle, "true") }
        override fun after() { System.clearProperty(toggle) }
    }

    /**
     * Returns the first non-null value. After timeoutMs (20 s by default) it throws
     * IllegalStateException ("timed out").
     */
    fun <T : Any> waitFor(timeoutMs: Long = 20_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling first runs the tasks that background threads posted to the main thread, so
            // value() sees their effects.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            // A short real pause gives background threads time to make progress between polls.
            Thread.sleep(20)
        }
    }
}
