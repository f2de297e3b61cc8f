package com.talvovan.courier.data

import android.app.Application
import android.content.Context
import app.core.CoreModule
import app.di.DefaultProvider
import app.di.HeaderInterceptor
import app.di.LocaleInterceptor
import app.di.LoggingInterceptorProvider
import app.di.MoshiProvider
import app.di.AppModule
import app.di.TokenRefreshAuthenticator
import app.location.LocationProvider
import app.push.PushProvider
import app.resources.ResourceStringProvider
import app.rx.mappers.AuthPrefs
import app.rx.mappers.CourierApi
import app.rx.mappers.CourierStores
import app.rx.mappers.MappedResult
import app.rx.mappers.OrderRepository
import com.squareup.moshi.Moshi
import com.talvovan.courier.data.model.request.CourierLocation
import com.talvovan.courier.data.model.request.NextStatus
import com.talvovan.courier.data.model.request.OrderStatus
import com.talvovan.courier.data.model.response.CourierStatus
import com.talvovan.courier.screen.shopper.domain.OrderStatus2
import com.talvovan.network.errorHandler.ErrorHandler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import server.CourierServer
import java.nio.file.Paths
import javax.inject.Provider

/**
 * The repository flows against the courier server stand-in, through the app's own HTTP stack as
 * its providers build it (plain client for the refresh call, authorized client with the
 * authenticator for everything else).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourierRepositoryTest {

    private val server = CourierServer.start(0, Paths.get("stubs/server/data"))
    private val app: Application = RuntimeEnvironment.getApplication()
    private val module = AppModule(app)
    private val moshi = MoshiProvider(module, Provider { CoreModule().moshiBuilder() }).get() as Moshi
    private val authPrefs = AuthPrefs(app)
    private val errorHandler = ErrorHandler(ResourceStringProvider(app.resources), moshi)

    private fun api(vararg interceptors: Interceptor, refresh: CourierApi? = null): CourierApi {
        val builder = OkHttpClient.Builder()
        interceptors.forEach { builder.addInterceptor(it) }
        builder.addInterceptor(LoggingInterceptorProvider(module, Provider { DefaultProvider(module).get() as HttpLoggingInterceptor.Logger }).get() as Interceptor)
        refresh?.let { builder.authenticator(TokenRefreshAuthenticator(authPrefs, it)) }
        // The fixed host is replaced by the courier.baseUrl setting.
        return module.createApi(module.createRetrofit("https://api.courier.example", builder.build(),
            RxJava2CallAdapterFactory.create(), MoshiConverterFactory.create(moshi)))
    }

    private val userAgent = HeaderInterceptor("ExampleMobileCourier/test")
    private val plainApi: CourierApi
    private val api: CourierApi
    private val repository: OrderRepository

    init {
        System.setProperty("courier.baseUrl", "http://127.0.0.1:${server.port()}/")
        plainApi = api(userAgent)
        api = api(HeaderInterceptor(authPrefs), userAgent, LocaleInterceptor.instance, refresh = plainApi)
        val push = object : PushProvider {
            override fun tokenStream() = Single.just("push-token-1")
            override fun latestData() = TODO()
            override fun serviceType() = TODO()
            override fun createLocationProvider(): LocationProvider = TODO()
            override fun createStream(topic: String?) = TODO()
        }
        repository = OrderRepository(api, authPrefs, MappedResult(push, Schedulers.trampoline()), CourierStores(api))
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("courier.baseUrl")
    }

    @Test
    fun courierWorksThroughTheRepository() {
        repository.login("courier1", "secret1").blockingGet()
        val prefs = app.getSharedPreferences("auth_pref", Context.MODE_PRIVATE)
        assertEquals(authPrefs.token, prefs.getString("token", null))
        assertTrue(prefs.getString("refresh_token", null)!!.startsWith("rt-"))

        assertEquals("Alex Morgan", repository.userContext().blockingGet().data.name)
        api.changeWorkShift("open").blockingAwait()
        assertTrue(server.shiftOpen("courier1"))

        val active = repository.orderList(0).blockingGet()
        assertEquals(listOf("o-1001", "o-1002", "o-1003", "o-1004", "o-1005"), active.map { it.id })
        assertEquals(2, repository.api.getFinishedOrders(20, 0).blockingGet().data.size)
        assertEquals("o-1002", repository.fetchOrderInfo("o-1002").blockingGet().data.id)

        val details = repository.orderInfo("o-1005").blockingGet()
        assertEquals(OrderStatus2.COURIER_ACCEPTED, details.orderActions.single().actionType)
        assertTrue(details.orderItems.serviceCategories.isNotEmpty())

        repository.updateStatus("o-1001", NextStatus(OrderStatus.COURIER_ACCEPTED)).blockingAwait()
        assertEquals(CourierStatus.ORDER_STATUS_ACCEPTED, repository.orderList(0).blockingGet().first().state)
        repository.updateOrderStatus("o-1005", OrderStatus2.COURIER_ACCEPTED, null).blockingAwait()
        assertEquals("courier-accepted", server.orderStatus("o-1005"))

        repository.sendFcmToken("fcm-1").blockingAwait()
        assertEquals("fcm-1", server.pushToken("courier1"))
        api.updateLocation(CourierLocation(37.62, 55.75)).blockingAwait()
        assertEquals(55.75, server.lastLocation("courier1")!!["latitude"])

        // An expired access token is refreshed once and the call goes through.
        val oldToken = authPrefs.token
        server.expireAccessTokens()
        api.changeWorkShift("close").blockingAwait()
        assertFalse(server.shiftOpen("courier1"))
        assertNotEquals(oldToken, authPrefs.token)

        // After logout neither token works any more.
        api.logout().blockingAwait()
        val error = repository.api.getCurrentUser().test().await().errors().single()
        assertEquals(ErrorHandler.ErrorType.API_FORBIDDEN, errorHandler.toErrorInfo(error).errorType)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        val error = repository.login("courier1", "nope").test().await().errors().single()
        assertEquals("Wrong login or password", errorHandler.handleError(error))
        assertEquals(null, authPrefs.token)
    }
}
