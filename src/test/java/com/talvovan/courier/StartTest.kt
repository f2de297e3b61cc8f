package com.talvovan.courier

import android.content.Intent
import android.widget.EditText
import com.talvovan.courier.AppTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: TalvovanApp's graph, the splash session check, MainActivity with LOGIN or MAIN. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val server = AppTestSupport.startServer()

    @After
    fun stop() = server.stop()

    private fun splashToMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next: Intent = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun freshInstallShowsLogin() {
        val main = splashToMain()
        assertNotNull(waitFor { main.findViewById<EditText>(R.id.loginInput) })
    }
}
