/*
 * Tests AppService's location tracking while the Huawei toggle is forced. Fixes are fed through
 * Robolectric's LocationManager, and a TestScheduler drives the 60 s upload interval. The test
 * then follows the connection states after both providers go off, and checks that the wake lock is
 * released on destroy. Further tests cover the service stopping itself without permission and
 * LocationSettingsCallback passing on a failed settings check.
 */
package com.talvovan.courier

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.platform.LocationSettingsCallback
import app.rx.mappers.StateStores.ConnectionState
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Tasks
import com.talvovan.courier.AppTestSupport.waitFor
import com.talvovan.courier.service.AppService
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The tracking service on the Huawei provider (the Unleash toggle picks it): without Play services
 * the fixes come through Android's LocationManager, as the HMS location stand-in reads them.
 */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    companion object {
        @ClassRule @JvmField val huawei = AppTestSupport.forceHuaweiService()
    }

    private val server = AppTestSupport.startServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun trackingUploadsTheLocationEveryMinuteAndReportsProvidersOff() {
        // The permission must be granted first; without it the service stops itself, as the second
        // test shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Logging in through the repository ties the uploads below to this courier, whose last
        // location the server is then asked for.
        AppTestSupport.logIn("courier2", "secret2")
        AppTestSupport.splashToMain()
        // The main screen starts the service; the clock of its 60 s interval is the test's and it subscribes at once, so the first tick comes 60 s after start.
        val start = waitFor { shadowOf(app).nextStartedService?.takeIf { it.component?.className == AppService::class.java.name } }
        val clock = TestScheduler()
        // The schedulers are set before create so the service's streams pick them up. trampoline
        // runs the upload work on the calling thread, and only advanceTimeBy moves the clock.
        val service = Robolectric.buildService(AppService::class.java, start).apply { get().computationScheduler = clock; get().ioScheduler = Schedulers.trampoline() }
        service.create().startCommand(0, 1)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // The fix comes through the GPS provider; idling the main looper then delivers it to the
        // registered listeners.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.62 })
        shadowOf(Looper.getMainLooper()).idle()
        // At 59 s no tick has fired yet, so the server has nothing.
        clock.advanceTimeBy(59, TimeUnit.SECONDS)
        assertNull(server.lastLocation("courier2"))
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // The tick at 60 s uploads the last fix. waitFor covers the time the server takes to store
        // it.
        val uploaded = waitFor { server.lastLocation("courier2") }
        // Parsed numbers may come back as any Number type, so both are compared as doubles.
        assertEquals(listOf(55.75, 37.62), listOf(uploaded["latitude"], uploaded["longitude"]).map { (it as Number).toDouble() })

        // Providers off: the receiver reports an error, then tracking is requested again.
        val states = mutableListOf<ConnectionState>()
        // skip(1) drops the first emission, so the list holds the states that followed the
        // providers being switched off.
        TalvovanApp.appComponent.stateStores().connectionStates.skip(1).subscribe { states += it }
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // With both providers off, no source of fixes is left.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        waitFor { states.takeIf { it.size >= 3 } }
        // Restarting the interval disposes the old one, which reports DISABLED before ENABLED.
        assertEquals(listOf(ConnectionState.STATE_ERROR, ConnectionState.STATE_DISABLED, ConnectionState.STATE_ENABLED), states.take(3))
        // Two starts, one stop: the wake lock must not outlive the service.
        service.destroy()
        // The lock is read after destroy; if it is still held, the test fails.
        assertFalse(service.get().wakeLock.isHeld)
    }

    @Test
    fun serviceWithoutPermissionStopsAndIsDestroyed() {
        // Built with no start intent, and in a fresh app where location permission was never
        // granted.
        val service = Robolectric.buildService(AppService::class.java).create()
        // create alone is enough for the service to stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
    }

    @Test
    fun settingsCheckFailingWithAnyOtherCodeFails() {
        // A task that failed with a plain ERROR status.
        val failed = Tasks.forException<LocationSettingsResponse>(ApiException(Status(CommonStatusCodes.ERROR)))
        // Both completion entry points are exercised, and each must end the Completable with the
        // same ApiException type.
        Completable.create { LocationSettingsCallback(it, 0).onComplete(failed) }.test().assertError(ApiException::class.java)
        Completable.create { LocationSettingsCallback(it, 0).onTaskComplete(failed) }.test().assertError(ApiException::class.java)
    }
}
