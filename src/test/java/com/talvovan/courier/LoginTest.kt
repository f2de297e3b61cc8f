/*
 * Checks the login screen against a CourierServer through the app's own wiring. A correct password
 * reaches the main toolbar and stores a token, and that token lets the next launch go straight
 * past login. A wrong password shows the server's message as a toast, stays on the form and stores
 * no token.
 */
package com.talvovan.courier

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.talvovan.courier.AppTestSupport.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Login screen: login and password against the server stand-in, through the app's own wiring. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = AppTestSupport.startServer()

    @After
    fun stop() = server.stop()

    private fun typeAndSubmit(main: MainActivity, login: String, password: String) {
        // waitFor lets the login form appear before anything is typed.
        waitFor { main.findViewById<EditText>(R.id.loginInput) }.setText(login)
        main.findViewById<EditText>(R.id.passwordInput).setText(password)
        main.findViewById<Button>(R.id.loginButton).performClick()
    }

    @Test
    fun courierLogsInAndTheNextStartGoesPastLogin() {
        val main = AppTestSupport.splashToMain()
        typeAndSubmit(main, "courier2", "secret2")
        assertNotNull(waitFor { main.findViewById<View>(R.id.mainToolbar) })
        assertNotNull(TalvovanApp.appComponent.authPrefs().token)

        // A second launch in the same process finds the stored token and ends up on the main
        // toolbar without the form.
        val again = AppTestSupport.splashToMain()
        assertNotNull(waitFor { again.findViewById<View>(R.id.mainToolbar) })
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        val main = AppTestSupport.splashToMain()
        typeAndSubmit(main, "courier2", "wrong")
        assertEquals("Wrong login or password", waitFor { ShadowToast.getTextOfLatestToast() })
        // The toolbar's absence shows the screen stayed on login.
        assertNull(main.findViewById<View>(R.id.mainToolbar))
        assertNull(TalvovanApp.appComponent.authPrefs().token)
    }
}
