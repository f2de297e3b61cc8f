/*
 * Tests the order details screen opened from the active list, the history tab with its pull
 * refresh, and the map and call actions, all against a CourierServer. Each test logs in through
 * the repository and opens a shift over the API before launching the main screen. Helpers find and
 * bind rows in FlexibleAdapter lists and gather every TextView text of a view tree. Another helper
 * reports a validated Wi-Fi network so work waiting for connectivity can run, and pull fires a
 * SwipeRefreshLayout's refresh listener directly.
 */
package com.talvovan.courier

import android.Manifest
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.MainController
import app.orderinfo.AccentButtonItem
import app.orderinfo.DestinationPointItem
import app.shopper.orderlist.OrderListItem
import com.bluelinelabs.conductor.Conductor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talvovan.courier.AppTestSupport.waitFor
import com.talvovan.courier.data.model.request.NextStatus
import com.talvovan.courier.data.model.request.OrderStatus
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Order details opened from the active list, and the order history, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {
    private val server = AppTestSupport.startServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /**
     * The app's own API client, used to change server state behind the screen's back.
     */
    private fun api() = TalvovanApp.appComponent.orderRepository().api

    /** courier1 on shift, on the main screen. */
    private fun logIn(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The token is stored before any screen starts, so splashToMain lands past the login form.
        AppTestSupport.logIn("courier1", "secret1")
        // The shift is opened over the API, so the active list is shown rather than the no-shift
        // view.
        api().changeWorkShift("open").blockingAwait()
        return AppTestSupport.splashToMain()
    }

    /** Clicks [orderId]'s row in the active list and waits for the details' rows. */
    private fun openDetails(main: MainActivity, orderId: String): RecyclerView {
        // Waits for a non-empty list; a missing adapter counts as zero rows.
        val list = waitFor { main.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        val adapter = list.adapter as FlexibleAdapter<*>
        // The result is -1 when the order is absent; no view holder ever exists for that position,
        // so the wait below times out.
        val position = adapter.currentItems.indexOfFirst { it is OrderListItem && it.id == orderId }
        // The list is scrolled first, so the row is laid out and has a view holder to click.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        // The details are ready once orderInfoList has rows.
        return waitFor { main.findViewById<RecyclerView>(R.id.orderInfoList)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
    }

    /**
     * Walks the tree depth-first with children in order. Only TextViews contribute, Buttons among
     * them, and empty texts are kept.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Binds the row of the first item of type [T] and returns its view. */
    private inline fun <reified T> row(rows: RecyclerView): View {
        // The reified T is what makes the `is T` check possible at run time.
        val position = (rows.adapter as FlexibleAdapter<*>).currentItems.indexOfFirst { it is T }
        rows.scrollToPosition(position)
        return waitFor { rows.findViewHolderForAdapterPosition(position) }.itemView
    }

    /** The system reports the validated network that WorkManager's CONNECTED constraint waits for. */
    private fun networkUp() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network already known to the shadow is the one reported as validated.
        val network = connectivity.activeNetwork!!
        // A Wi-Fi network with internet access that is validated, unrestricted, trusted, not a VPN
        // and not VCN-managed.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_RESTRICTED, NET_CAPABILITY_TRUSTED,
            NET_CAPABILITY_NOT_VPN, NET_CAPABILITY_NOT_VCN_MANAGED).forEach { shadowOf(capabilities).addCapability(it) }
        // Waits until some callback has been registered, then delivers the new capabilities to
        // every one of them.
        waitFor { shadowOf(connectivity).networkCallbacks.takeIf { it.isNotEmpty() } }.forEach {
            it.onCapabilitiesChanged(network, capabilities)
            // The network is also reported as not blocked, so no callback is left treating it as
            // blocked.
            it.onBlockedStatusChanged(network, false)
        }
    }

    @Test
    fun detailsShowTheOrderAndMoveItsStatusOn() {
        val main = logIn()
        // A courier-type order: from one address to another.
        val rows = openDetails(main, "o-1003")
        // All texts are joined with |, so each expected string can be searched for as a substring.
        val shown = texts(rows).joinToString("|")
        // The whole joined text is the failure message, so a miss shows what was actually on
        // screen.
        listOf("№ 1003", "Arrived", "18 Hill Road").forEach { assertTrue(shown, it in shown) }
        // The accent button moves the order's status on.
        row<AccentButtonItem>(rows).performClick()
        // The status change reaches the server only after a connected network has been reported.
        networkUp()
        // Waits until the server holds on_way for the order.
        waitFor { server.orderStatus("o-1003").takeIf { it == "on_way" } }
        // Reloaded when the work is through: the button offers the next step.
        val next = app.getString(R.string.order_info__action_finish)
        // The row is bound again on each poll, so the reloaded button text is picked up.
        waitFor { texts(row<AccentButtonItem>(rows)).takeIf { next in it } }
    }

    /**
     * The refresh a pull gesture ends in. The gesture hands over when the spinner's animation
     * ends, which only a drawn frame delivers, and nothing draws here: the listener is called as it would.
     */
    private fun pull(view: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun historyTabShowsFinishedOrdersByDayAndRefreshesOnPull() {
        val main = logIn()
        // Selecting the history item in the bottom navigation switches to the history tab.
        main.findViewById<BottomNavigationView>(R.id.mainBottomNav).selectedItemId = R.id.bottomHistory
        // Waits until the history list shows any text at all.
        val list = waitFor { main.findViewById<RecyclerView>(R.id.list)?.takeIf { texts(it).isNotEmpty() } }
        // A day header comes first. Each order under it shows its number, address and finish time,
        // newest first.
        assertEquals(listOf("14.03.2024", "№ 998", "11 Elm Court", "14.03.2024 19:10", "№ 997", "30 Bridge Street", "14.03.2024 18:20"), texts(list))

        // A page load whose answer is queued when the view goes must not keep the pull from loading.
        val mainController = Conductor.attachRouter(main, main.findViewById(R.id.routerContainer), null)
            .getControllerWithTag(MainController::class.java.simpleName) as MainController
        // The history controller is the top of MainController's child router backstack.
        val history = mainController.getOrCreateRouter()!!.backstack.last().controller as app.orderhistory.OrderHistoryController
        // Starts a page load, which the steps below interrupt.
        history.onLoadMore(0, 1)
        // At most 5 s of real time.
        val end = System.currentTimeMillis() + 5_000
        // Spins while the main looper is idle, which stops once the page answer has been posted to
        // it.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
        // The view is detached and attached again while that answer is still queued.
        history.presenter.onDestroyView()
        history.presenter.attachView(history)

        // Finishing o-1004 on the server gives the refresh a new day and order to show.
        api().changeOrderStatus("o-1004", NextStatus(OrderStatus.COURIER_FINISHED)).blockingAwait()
        pull(main.findViewById(R.id.swipeRefresh))
        // After the refresh, the newer day header and o-1004 come first.
        waitFor { texts(list).takeIf { it.take(2) == listOf("15.03.2024", "№ 1004") } }

        // Position 1 is the first order row, right after the header.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The details opened from history must be those of o-1004.
        waitFor { main.findViewById<RecyclerView>(R.id.orderInfoList)?.takeIf { "№ 1004" in texts(it) } }
    }

    @Test
    fun routeOpensTheMapAppAndCallShowsTheClientsNumber() {
        // A map activity that handles ACTION_VIEW is registered so the route intent has a target.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // A dialer that handles ACTION_DIAL for tel data is registered so the call intent has a
        // target.
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })
        val main = logIn()
        // Binds the destination point row in the details of o-1001.
        val point = row<DestinationPointItem>(openDetails(main, "o-1001"))
        point.findViewById<View>(R.id.mapButton).performClick()
        // The route dialog's first option leads to the map app.
        shadowOf(waitFor { ShadowDialog.getLatestDialog() } as AlertDialog).clickOnItem(0)
        val route = waitFor { shadowOf(app).nextStartedActivity }
        // A navigation URI built from the point's coordinates.
        assertEquals("google.navigation:q=52.523,13.412&mode=w", route.dataString)
        // The intent names the registered map app's package explicitly.
        assertEquals(maps.packageName, route.`package`)

        point.findViewById<View>(R.id.callButton).performClick()
        // The call button first shows the client's number on screen.
        val number = waitFor { main.findViewById<TextView>(R.id.phoneNumber)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("+10000000501", number.text.toString())
        // Only pressing phoneCall starts the dialer.
        main.findViewById<View>(R.id.phoneCall).performClick()
        val dial = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the shown number as tel data.
        assertEquals("tel:+10000000501", dial.dataString)
    }
}
