/*
 * Runs the repository and its api against the test server through TalvovanApp's component. Results
 * are checked both in the returned data and in the server's own records.
 * courierWorksThroughTheRepository is one ordered flow: login, profile, shift, orders, status
 * changes, push token and location, then token refresh and logout. Later steps rely on earlier
 * ones, such as the open shift and the stored tokens. Two OrderStatus types are in use: the
 * imported request one, and the shopper domain one, which is written out with its full package.
 */
package com.talvovan.courier.data

import android.content.Context
import com.talvovan.courier.AppTestSupport
import com.talvovan.courier.AppTestSupport.logIn
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.data.model.request.CourierLocation
import com.talvovan.courier.data.model.request.NextStatus
import com.talvovan.courier.data.model.request.OrderStatus
import com.talvovan.courier.data.model.response.CourierStatus
import com.talvovan.network.errorHandler.ErrorHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The repository flows against the courier server stand-in, through the app's own graph (the
 * plain client for the refresh call, the authorized client with the authenticator otherwise).
 */
@RunWith(RobolectricTestRunner::class)
class CourierRepositoryTest {

    private val server = AppTestSupport.startServer()
    private val repository = TalvovanApp.appComponent.orderRepository()
    private val api = repository.api
    private val authPrefs = TalvovanApp.appComponent.authPrefs()
    private val errorHandler = TalvovanApp.appComponent.errorHandler()

    @After
    fun stop() = server.stop()

    @Test
    fun courierWorksThroughTheRepository() {
        logIn("courier1", "secret1")
        // The session is read back from the auth_pref preferences file to check that it matches
        // what authPrefs returns.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth_pref", Context.MODE_PRIVATE)
        assertEquals(authPrefs.token, prefs.getString("token", null))
        assertTrue(prefs.getString("refresh_token", null)!!.startsWith("rt-"))

        assertEquals("Alex Morgan", repository.userContext().blockingGet().data.name)
        api.changeWorkShift("open").blockingAwait()
        assertTrue(server.shiftOpen("courier1"))

        val active = repository.orderList(0).blockingGet()
        // orderList(0) gives the active orders: all five of courier1's, in this order.
        assertEquals(listOf("o-1001", "o-1002", "o-1003", "o-1004", "o-1005"), active.map { it.id })
        assertEquals(2, repository.api.getFinishedOrders(20, 0).blockingGet().data.size)
        assertEquals("o-1002", repository.fetchOrderInfo("o-1002").blockingGet().data.id)

        val details = repository.orderInfo("o-1005").blockingGet()
        // o-1005 offers exactly one action, and single() fails if there are none or several.
        assertEquals(com.talvovan.courier.screen.shopper.domain.OrderStatus.COURIER_ACCEPTED, details.orderActions.single().actionType)
        assertTrue(details.orderItems.serviceCategories.isNotEmpty())

        repository.updateStatus("o-1001", NextStatus(OrderStatus.COURIER_ACCEPTED)).blockingAwait()
        assertEquals(CourierStatus.ORDER_STATUS_ACCEPTED, repository.orderList(0).blockingGet().first().state)
        repository.updateOrderStatus("o-1005", com.talvovan.courier.screen.shopper.domain.OrderStatus.COURIER_ACCEPTED, null).blockingAwait()
        assertEquals("courier-accepted", server.orderStatus("o-1005"))

        repository.sendFcmToken("fcm-1").blockingAwait()
        assertEquals("fcm-1", server.pushToken("courier1"))
        // The second argument of CourierLocation ends up as the stored latitude, 55.75.
        api.updateLocation(CourierLocation(37.62, 55.75)).blockingAwait()
        assertEquals(55.75, server.lastLocation("courier1")!!["latitude"])

        // An expired access token is refreshed once and the call goes through.
        val oldToken = authPrefs.token
        // With every access token expired, the next call must refresh once and still close the
        // shift, leaving a new token in authPrefs.
        server.expireAccessTokens()
        api.changeWorkShift("close").blockingAwait()
        assertFalse(server.shiftOpen("courier1"))
        assertNotEquals(oldToken, authPrefs.token)

        // After logout neither token works any more.
        api.logout().blockingAwait()
        // test().await() blocks until the call ends, and the single error it records is mapped to
        // API_FORBIDDEN.
        val error = repository.api.getCurrentUser().test().await().errors().single()
        assertEquals(ErrorHandler.ErrorType.API_FORBIDDEN, errorHandler.toErrorInfo(error).errorType)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        var failure: Throwable? = null
        // login runs asynchronously, so the error is captured in a variable and waited for.
        repository.login("courier1", "nope").subscribe({}, { failure = it })
        val error = AppTestSupport.waitFor { failure }
        assertEquals("Wrong login or password", errorHandler.handleError(error))
        // A failed login leaves no token stored.
        assertEquals(null, authPrefs.token)
    }
}
