/*
 * Drives the shopper order screen through real clicks in MainActivity. openShopperOrder logs
 * courier1 in, opens the shift, optionally moves order o-1005 through the given statuses on the
 * server, and then taps that order in the active list. The helpers read the activity stored in
 * main, so openShopperOrder must run before top, tabs, tapFirstDish or confirmAlert. Views are
 * looked up through waitFor because lists, tabs and dialogs fill in asynchronously. Outcomes are
 * checked either on screen or in the test server's record for o-1005. A tab label carries a count
 * in parentheses only when the tab is not empty.
 */
package com.talvovan.courier

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.orderscreen.ShopperOrderController
import app.shopper.dishes.DishItem
import app.shopper.dishes.DishesSection
import app.shopper.orderlist.OrderListItem
import app.ui.listeners.QrCodeScanController
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.google.android.material.tabs.TabLayout
import com.talvovan.courier.AppTestSupport.waitFor
import com.talvovan.courier.screen.shopper.domain.OrderStatus
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Shopper order o-1005 opened from the courier's list, and its receipts, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ShopperScreenTest {
    private val server = AppTestSupport.startServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Set inside openShopperOrder. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    @After
    fun stop() = server.stop()

    /** Logs courier1 in on shift, optionally moves o-1005 on, and opens it from the active list. */
    private fun openShopperOrder(vararg steps: OrderStatus): ShopperOrderController {
        // Both permissions are granted up front, before any screen opens. The receipt test later
        // goes through the QR scanner.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        AppTestSupport.logIn("courier1", "secret1")
        val repository = TalvovanApp.appComponent.orderRepository()
        repository.api.changeWorkShift("open").blockingAwait()
        // Statuses are applied one at a time in the order given, each waiting for the server, so
        // callers pass them in the order's progression.
        steps.forEach { repository.updateOrderStatus("o-1005", it, null).blockingAwait() }
        main = AppTestSupport.splashToMain()
        val list = waitFor { main.findViewById<RecyclerView>(R.id.recyclerView) }
        // indexOfFirst gives -1 while o-1005 is not yet in the list, and takeIf turns that into
        // null so the wait goes on.
        val position = waitFor {
            (list.adapter as? FlexibleAdapter<*>)?.currentItems
                ?.indexOfFirst { it is OrderListItem && it.id == "o-1005" }?.takeIf { it >= 0 }
        }
        // Scrolling first lets the row get a view holder, since findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        return waitFor { top() as? ShopperOrderController }
    }

    /**
     * Conductor returns the router already attached to this container, so the last backstack entry
     * is the controller on screen.
     */
    private fun top(): Controller? =
        Conductor.attachRouter(main, main.findViewById(R.id.routerContainer), null).backstack.lastOrNull()?.controller

    private fun tabs(): List<String> {
        val tabs = main.findViewById<TabLayout>(R.id.statesTabs)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** Taps the first dish on the given tab page and answers the dish sheet with [button]. */
    private fun tapFirstDish(page: Int, button: Int) {
        val pager = main.findViewById<ViewPager2>(R.id.dishesViewPager)
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The holder at the page's
        // position is that tab's DishesSection.
        pager.currentItem = page
        val dishes = waitFor {
            ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page) as? DishesSection.DishesHolder)
                ?.takeIf { holder -> holder.fastAdapter.itemCount > 0 }
        }
        val list = dishes.binding.recyclerView
        // Skips items that are not dishes. first throws if the page holds no DishItem.
        val index = (0 until dishes.fastAdapter.itemCount).first { dishes.fastAdapter.getItem(it) is DishItem }
        waitFor { list.findViewHolderForAdapterPosition(index) }.itemView.performClick()
        waitFor { main.findViewById<View>(button) }.performClick()
    }

    private fun confirmAlert() =
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.plainAccept) }.performClick()

    @Test
    fun shopperScreenShowsDishesTimerAndClientAndMovesDishes() {
        openShopperOrder()
        // On a fresh order, four dishes are to collect, and the empty tabs show no count.
        waitFor { tabs().takeIf { it == listOf("To collect (4)", "To replace", "Collected") } }
        assertEquals("Pick the items by 15:00", main.findViewById<TextView>(R.id.timerFutureTime).text.toString())
        assertEquals("Mark S.", main.findViewById<TextView>(R.id.orderInfoClient).text.toString())

        main.findViewById<View>(R.id.orderInfoShowNumber).performClick()
        waitFor { main.findViewById<TextView>(R.id.phoneNumber)?.text?.toString()?.takeIf { it.isNotEmpty() } }
            .let { assertEquals("+10000000504", it) }
        main.findViewById<View>(R.id.phoneClose).performClick()

        // Replacing the first dish moves it from To collect to To replace, so 4 becomes 3 and To
        // replace shows 1.
        tapFirstDish(0, R.id.replace)
        waitFor { tabs().takeIf { it == listOf("To collect (3)", "To replace (1)", "Collected") } }
        // Collecting that dish on the To replace page empties that tab, and Collected shows 1.
        tapFirstDish(1, R.id.collect)
        waitFor { tabs().takeIf { it == listOf("To collect (3)", "To replace", "Collected (1)") } }

        main.findViewById<View>(R.id.acceptButton).performClick()
        // The accept button moves o-1005 on the server to courier-accepted.
        waitFor { server.orderStatus("o-1005").takeIf { it == "courier-accepted" } }
    }

    @Test
    fun actionWithAlertAsksBeforeChangingTheStatus() {
        openShopperOrder(OrderStatus.COURIER_ACCEPTED, OrderStatus.COURIER_ARRIVED, OrderStatus.SHOPPER_ACCEPTED,
            OrderStatus.SHOPPER_DONE, OrderStatus.ON_WAY)
        waitFor { main.findViewById<TextView>(R.id.acceptButton).takeIf { it.text == "Delivered" } }.performClick()
        // Checked right after the tap with no wait, because the status must not change before the
        // alert is confirmed.
        assertEquals("on_way", server.orderStatus("o-1005"))
        confirmAlert()
        waitFor { server.orderStatus("o-1005").takeIf { it == "finished" } }
    }

    @Test
    fun scannedAndManualReceiptsAreSentWithTheCollectedOrder() {
        openShopperOrder(OrderStatus.COURIER_ACCEPTED, OrderStatus.COURIER_ARRIVED, OrderStatus.SHOPPER_ACCEPTED)
        waitFor { main.findViewById<TextView>(R.id.acceptButton).takeIf { it.text == "Picking done" } }.performClick()
        confirmAlert()
        // No camera frames here: the QR text goes to the entry point the analyzer feeds.
        waitFor { top() as? QrCodeScanController }.presenter
            .onCodeScanned("t=20240315T1330&s=620.50&fn=9287440300090728&i=12345&fp=3522207165&n=1")
        // The scanned code appears as one receipt, and its header shows the i value 12345 from the
        // scanned text.
        val receipts = waitFor { main.findViewById<ViewGroup>(R.id.receiptsContainer)?.takeIf { it.childCount == 1 } }
        assertEquals("Receipt № 12345", receipts.findViewById<TextView>(R.id.receiptHeader).text.toString())

        // The second receipt is entered by hand. From the scanner, the error button and then
        // buyButton lead to a form where the price 80 is typed and the receipt is added.
        main.findViewById<View>(R.id.addReceipt).performClick()
        waitFor { main.findViewById<View>(R.id.codeScanErrorButton) }.performClick()
        waitFor { main.findViewById<View>(R.id.buyButton) }.performClick()
        main.findViewById<EditText>(R.id.receiptPrice).setText("80")
        main.findViewById<View>(R.id.addReceipt).performClick()
        waitFor { main.findViewById<ViewGroup>(R.id.receiptsContainer)?.takeIf { it.childCount == 2 } }

        main.findViewById<View>(R.id.orderCollected).performClick()
        // Both receipts reach the server, and the collected action sets the status to
        // picking_up_order.
        waitFor { server.receipts("o-1005").takeIf { it.size == 2 } }
        assertEquals("picking_up_order", server.orderStatus("o-1005"))
    }
}
