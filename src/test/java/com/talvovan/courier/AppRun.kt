/*
 * Drives the whole app under Robolectric, with native graphics on a 360×640 dp xhdpi screen. It
 * starts the CourierServer and goes from the splash to MainActivity. When a login property is set,
 * it signs in through the form. It then prints the visible view tree and tries to save a PNG of
 * the window. The server is stopped in finally, whatever fails.
 */
package com.talvovan.courier

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talvovan.courier.AppTestSupport.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Runs the app as a user would (not part of the test suite; see the README):
 *   mvn -B test -Dtest=AppRun [-Dcourier.login=courier1 -Dcourier.password=secret1]
 * starts the courier server stand-in on 127.0.0.1:18089, launches the LAUNCHER activity with
 * TalvovanApp, follows the splash to MainActivity, signs in when a login is given, prints what the
 * screen shows and saves target/screenshots/app.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {

    @Test
    fun run() {
        val server = AppTestSupport.startServer()
        try {
            val main = AppTestSupport.splashToMain()
            // Without the login property, the run records whatever the main screen shows first.
            System.getProperty("courier.login")?.let { login ->
                waitFor { main.findViewById<EditText>(R.id.loginInput) }.setText(login)
                // A missing password property is typed as an empty password.
                main.findViewById<EditText>(R.id.passwordInput).setText(System.getProperty("courier.password", ""))
                main.findViewById<Button>(R.id.loginButton).performClick()
                // The main toolbar appearing is how a finished sign-in is detected.
                waitFor { main.findViewById<View>(R.id.mainToolbar) }
            }
            // The real sleep gives background threads time to answer. waitFor { true } then idles
            // the main looper once, so their posted results are applied before the dump.
            Thread.sleep(1500)
            waitFor { true }
            val root = main.window.decorView
            println("== ${main.javaClass.name} (${root.width}x${root.height})")
            dump(root, "")
            // The parent directory is created if it does not exist yet.
            val out = File("target/screenshots/app.png").apply { parentFile.mkdirs() }
            // Drawing or encoding can fail where native graphics are unavailable. The failure is
            // printed and the run still ends normally.
            runCatching {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("== screenshot: ${out.absolutePath}")
            }.onFailure { println("== no screenshot on this machine: $it") }
        } finally {
            server.stop()
        }
    }

    private fun dump(view: View, indent: String) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // An id that resources cannot name prints no #id instead of failing the dump.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Only TextViews with non-empty text get a quoted text suffix; EditTexts and Buttons
        // count, since they are TextViews.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        // Each level of children is indented two more spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
