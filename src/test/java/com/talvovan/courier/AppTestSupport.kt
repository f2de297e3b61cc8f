package com.talvovan.courier

import android.os.Looper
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

    fun <T : Any> waitFor(timeoutMs: Long = 10_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
