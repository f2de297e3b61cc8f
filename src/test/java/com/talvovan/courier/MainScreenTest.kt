/*
 * Main-screen tests after signing in through the login form, with the CourierServer read back to
 * see what the app sent. They cover order status groups with counts and the reload on a local
 * "update" broadcast. They also cover opening a shift through the location permission flow, and
 * closing a shift and logging out from the menu. The share and documents intents and the relative
 * date label are checked too.
 */
package com.talvovan.courier

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.main.MainController
import app.orders.ui.OrderStatusItem
import app.shopper.orderlist.OrderListItem
import com.bluelinelabs.conductor.Conductor
import com.talvovan.courier.AppTestSupport.waitFor
import com.talvovan.courier.data.model.request.NextStatus
import com.talvovan.courier.data.model.request.OrderStatus
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** Main screen and active orders, logged in through the login screen against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = AppTestSupport.startServer()
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /**
     * With grantLocation false, the permission stays ungranted, so the shift test can go through
     * the system request.
     */
    private fun logIn(login: String, password: String, grantLocation: Boolean = true): MainActivity {
        if (grantLocation) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = AppTestSupport.splashToMain()
        waitFor { main.findViewById<EditText>(R.id.loginInput) }.setText(login)
        main.findViewById<EditText>(R.id.passwordInput).setText(password)
        main.findViewById<Button>(R.id.loginButton).performClick()
        // Returns only once the toolbar exists, which marks the end of login.
        waitFor { main.findViewById<View>(R.id.mainToolbar) }
        return main
    }

    /**
     * Attaching a router to the same container gives back the router already there. The
     * MainController is then fetched from it by its class-name tag.
     */
    private fun mainController(main: MainActivity) =
        Conductor.attachRouter(main, main.findViewById(R.id.routerContainer), null)
            .getControllerWithTag(MainController::class.java.simpleName) as MainController

    /** Status rows as "title=count", in list order, once order rows are shown. */
    private fun groups(main: MainActivity): List<String> = waitFor {
        // Stays null until the list has a FlexibleAdapter, so waitFor keeps polling.
        val items = (main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? FlexibleAdapter<*>)?.currentItems
        // Requiring at least one OrderListItem keeps the wait going until the orders themselves
        // are bound, not just the status rows.
        items?.takeIf { list -> list.any { it is OrderListItem } }
            ?.filterIsInstance<OrderStatusItem>()?.map { "${it.title}=${it.count}" }
    }

    /**
     * Presses the positive button of the latest dialog once one is showing.
     */
    private fun confirmLatestDialog() {
        (waitFor { ShadowDialog.getLatestDialog() } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun visitTimeTodayPrintsInTheDatesOwnZone() {
        // UTC+14 is the furthest-ahead zone offset, so its date can differ from the device's date.
        // Even so, 00:30 on that zone's current day must read as today.
        val date = ZonedDateTime.now(ZoneOffset.ofHours(14)).withHour(0).withMinute(30)
        assertEquals("Today, 00:30", TalvovanApp.appComponent.dateLabelFormatter().formatRelative(date))
    }

    @Test
    fun activeOrdersGroupedWithCountsAndReloadedOnUpdate() {
        val main = logIn("courier1", "secret1")
        // The groups appear in list order, each with the number of this courier's active orders in
        // that status.
        assertEquals(listOf("Assigned=2", "Accepted=1", "Arrived=1", "On the way=1"), groups(main))

        // The status change goes straight through the API, so the screen only learns of it through
        // the broadcast below.
        TalvovanApp.appComponent.orderRepository().api
            .changeOrderStatus("o-1002", NextStatus(OrderStatus.COURIER_ON_WAY)).blockingAwait()
        // This is the same "update" action that FlagsTest expects a push message to produce.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("update"))
        // o-1002 moves from Accepted to On the way. Accepted disappears, and On the way goes from
        // 1 to 2.
        waitFor { groups(main).takeIf { it == listOf("Assigned=2", "Arrived=1", "On the way=2") } }
    }

    @Test
    fun startShiftAsksForLocationThenOpensTheShift() {
        val main = logIn("courier1", "secret1", grantLocation = false)
        // With no shift open, the no-shift view with its start button is shown.
        waitFor { main.findViewById<View>(R.id.noShiftView).takeIf { it.visibility == View.VISIBLE } }
        main.findViewById<View>(R.id.startShiftButton).performClick()
        // Confirming this dialog is what leads to the permission request.
        confirmLatestDialog()
        // The system's permission screen: the courier allows fine location.
        val request = waitFor { shadowOf(main).nextStartedActivityForResult }
        // The grant is also made in the shadow app, because the result extras alone don't change
        // what permission checks report.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The extras carry what the permission screen returns: the requested names and a result of
        // 0, which is PERMISSION_GRANTED.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(0)))
        // waitFor needs a non-null value, so takeIf turns false into null until the server sees
        // the shift open.
        waitFor { server.shiftOpen("courier1").takeIf { it } }
        // Four status groups are shown once the shift is open.
        assertEquals(4, groups(main).size)
    }

    @Test
    fun closeShiftAfterConfirmation() {
        val main = logIn("courier2", "secret2")
        // This courier's shift is already open in the server's data.
        assertTrue(server.shiftOpen("courier2"))
        // The menu item is handed straight to the controller instead of going through the toolbar
        // menu.
        mainController(main).onOptionsItemSelected(RoboMenuItem(R.id.closeSession))
        confirmLatestDialog()
        // Negated, so the wait ends once the shift is closed.
        waitFor { (!server.shiftOpen("courier2")).takeIf { it } }
    }

    @Test
    fun logoutForgetsTheTokenAndReturnsToTheSplash() {
        val main = logIn("courier1", "secret1")
        mainController(main).onOptionsItemSelected(RoboMenuItem(R.id.logout))
        // Other started activities are taken and dropped until the splash intent appears.
        val next = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == SplashActivity::class.java.name } }
        assertFalse(next.component == null)
        assertNull(TalvovanApp.appComponent.authPrefs().token)
    }

    @Test
    fun menuSharesTheInviteAndOpensTheDocuments() {
        val main = logIn("courier1", "secret1")
        val controller = mainController(main)
        controller.onOptionsItemSelected(RoboMenuItem(R.id.invite_friend))
        // The invite goes out through the system share chooser.
        val share = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        controller.onOptionsItemSelected(RoboMenuItem(R.id.openDocs))
        val docs = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, docs.action)
        // The documents open as a web address in a viewer.
        assertTrue(docs.dataString!!.startsWith("http"))
    }
}
