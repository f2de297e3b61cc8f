/*
 * Checks which screen follows SplashActivity. With no stored session, MainActivity shows the login
 * input. With a stored token, it shows the main toolbar for courier2, while courier1, whose shift
 * is never opened here, is sent back to login. The views looked for are loginInput for login and
 * mainToolbar for the main screen.
 */
package com.talvovan.courier

import android.content.Intent
import android.view.View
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

    @Test
    fun freshInstallShowsLogin() {
        val main = AppTestSupport.splashToMain()
        assertNotNull(waitFor { main.findViewById<EditText>(R.id.loginInput) })
    }

    @Test
    fun storedTokenOfCourierOnShiftShowsMainScreen() {
        AppTestSupport.logIn("courier2", "secret2")
        val main = AppTestSupport.splashToMain()
        assertNotNull(waitFor { main.findViewById<View>(R.id.mainToolbar) })
    }

    @Test
    fun splashRecreatedDuringTheCheckStillOpensMain() {
        AppTestSupport.logIn("courier2", "secret2")
        // recreate() rebuilds the splash right after setup, while its session check may still be
        // running. The check must still lead to MainActivity with MAIN in the controller extra.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().recreate().get()
        val next: Intent = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity.NextController.MAIN, next.getSerializableExtra("MainActivity.EXTRA_NEXT_CONTROLLER"))
    }

    @Test
    fun storedTokenOfCourierOffShiftShowsLogin() {
        AppTestSupport.logIn("courier1", "secret1")
        val main = AppTestSupport.splashToMain()
        assertNotNull(waitFor { main.findViewById<EditText>(R.id.loginInput) })
    }
}
