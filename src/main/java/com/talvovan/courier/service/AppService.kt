/*
 * Runs a foreground service that holds a partial wake lock and drives periodic location work
 * through RxJava pipelines. onCreate checks the location permission, posts an ongoing
 * notification, creates the wake lock, registers a receiver for provider changes, publishes
 * enabled states to stateStores and subscribes to feature states and the user context.
 * startLocationUpdates and requestLocationUpdates each dispose their previous subscription before
 * making a new one, so both may be called repeatedly. Clients reach the instance through
 * LocalBinder, and onDestroy disposes all four subscriptions, unregisters the receiver and
 * releases the lock if held.
 */
package com.talvovan.courier.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import app.service.callback.FusedLocationRequestSpec
import app.service.callback.AppServiceConsumer
import app.service.callback.AppServiceAction
import app.service.callback.IgnoringErrorConsumer
import app.service.callback.LocationUpdateFunction
import app.push.PushProvider
import app.net.BreadcrumbErrorMapper
import app.rx.mappers.ErrorResultMapper
import app.rx.mappers.LocationPermissionGate
import app.rx.mappers.OrderRepository
import app.rx.mappers.StateStores
import app.rx.mappers.StateStores.ConnectionState
import app.rx.mappers.StateStores.FeatureState
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.R
import com.talvovan.courier.data.model.response.User
import com.talvovan.courier.receivers.LocationProviderChangedReceiver
import com.talvovan.courier.util.BreadcrumbException
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

@SuppressLint("MissingPermission")
class AppService : Service() {

    /**
     * onBind hands out one instance of this; a client in the same process casts the IBinder to it
     * and reads appService to call the service directly.
     */
    inner class LocalBinder : Binder() {
        val appService: AppService get() = this@AppService
    }
    interface ErrorCallback {
        fun onError(throwable: Throwable)
    }
    class NoLocationException : Exception()
    /**
     * Both messages embed the delay and a user description; a delay of 120 gives "Location update
     * delayed for 120 sec, user: " followed by the user text.
     */
    class LocationDelayException(delay: Long, userInfo: String) : Exception("Location update delayed for $delay sec, user: $userInfo")
    class LocationNotAvailableException(delay: Long, userInfo: String) : Exception("Location not available for $delay sec, user: $userInfo")

    companion object {
        /**
         * 60 seconds, i.e. 60000 ms, is both the initial delay and the period in
         * startLocationUpdates, so the first tick comes a full minute after the call.
         */
        @JvmField val LOCATION_INTERVAL_MS = TimeUnit.SECONDS.toMillis(60)
        @JvmField val LOCATION_REQUEST = FusedLocationRequestSpec()
    }

    init {
        TalvovanApp.appComponent.inject(this)
    }

    @Inject
    lateinit var repository: OrderRepository
    @Inject
    lateinit var locationPermissionGate: LocationPermissionGate
    @Inject
    lateinit var stateStores: StateStores
    @Inject @Named("computation")
    lateinit var computationScheduler: Scheduler
    @Inject @Named("io")
    lateinit var ioScheduler: Scheduler
    @Inject @Named("ui")
    lateinit var uiScheduler: Scheduler
    @Inject
    lateinit var pushProvider: PushProvider

    @JvmField
    var errorCallback: ErrorCallback? = null
    val binder: IBinder = LocalBinder()
    val locationReceiver =
        LocationProviderChangedReceiver(this::onGpsProviderStateChanged)
    /**
     * Each disposable holds the live subscription of one pipeline so its starter method or
     * onDestroy can dispose it.
     */
    @JvmField var locationDisposable: Disposable? = null
    var providerStateDisposable: Disposable? = null
    @JvmField var locationRequestDisposable: Disposable? = null
    @JvmField var user: User? = null
    var userContextDisposable: Disposable? = null

    lateinit var wakeLock: PowerManager.WakeLock
    @JvmField var startTimeMillis: Long = System.currentTimeMillis()

    /**
     * Only a disabled provider triggers work: the connection state becomes STATE_ERROR and the
     * location request is re-issued; an enabled event does nothing.
     */
    private fun onGpsProviderStateChanged(isEnabled: Boolean) {
        if (!isEnabled) {
            stateStores.emitConnectionState(ConnectionState.STATE_ERROR)
            requestLocationUpdates()
        }
    }

    /**
     * Interval ticks go through LocationUpdateFunction(this, 0); an error there reaches
     * AppServiceConsumer(this, 1), and retry() resubscribes to the interval, so the timer starts
     * over with a fresh 60-second delay instead of ending. Each mapped value becomes a Completable
     * through LocationUpdateFunction(this, 1), and an error that escapes is passed to
     * ErrorResultMapper, whose returned source replaces the failed stream.
     */
    @SuppressLint("WakelockTimeout")
    fun startLocationUpdates() {
        // Acquired without a timeout, so it stays held until onDestroy releases it. This needs
        // onCreate to have run first, or the lateinit access throws. The lock counts acquires, so
        // a repeated call must not take it again.
        if (!wakeLock.isHeld) wakeLock.acquire()

        // Without this a repeated call would leave the earlier timer running alongside the new
        // one.
        locationDisposable?.dispose()
        stateStores.connectionStates.onNext(ConnectionState.STATE_ENABLED)

        // subscribe updates
        locationDisposable = Observable.interval(
            LOCATION_INTERVAL_MS,
            LOCATION_INTERVAL_MS,
            TimeUnit.MILLISECONDS,
            computationScheduler
        )
            .map(LocationUpdateFunction(this, 0))
            .doOnError(AppServiceConsumer(this, 1))
            .retry()
            .flatMapCompletable(LocationUpdateFunction(this, 1) as io.reactivex.functions.Function<Any, io.reactivex.CompletableSource>)
            .doOnDispose(AppServiceAction(this, 1))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .onErrorResumeNext(ErrorResultMapper(BreadcrumbException()) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>)
            .subscribe(
                AppServiceAction(this, 2),
                AppServiceConsumer(
                    this, 2
                )
            )
    }

    /**
     * Also called from onGpsProviderStateChanged; the new request uses the shared
     * LOCATION_REQUEST, with completion going to AppServiceAction(this, 0) and errors to
     * AppServiceConsumer(this, 0).
     */
    fun requestLocationUpdates() {
        locationRequestDisposable?.dispose()
        locationRequestDisposable = pushProvider
            .createLocationProvider()
            .requestLocationUpdates(this, LOCATION_REQUEST)
            .subscribe(AppServiceAction(this, 0), AppServiceConsumer(this, 0))
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // stop if permission was not granted
        if (!locationPermissionGate.hasLocationPermission()) {
            // stopSelf only asks the system to stop; returning skips startForeground, the wake
            // lock and the receiver registration.
            stopSelf()
            return
        }
        // build default notification
        var notificationChannelId: String = ""
        // Notification channels exist only from API 26; older versions never read the builder's
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // custom notification channel for android Oreo+
            notificationChannelId = "TalvovanCourier_service"
            val channelName = getString(R.string.notification_channel_name)
            val channel = NotificationChannel(
                notificationChannelId,
                channelName, NotificationManager.IMPORTANCE_HIGH
            )
            channel.lightColor = Color.BLUE
            // Overwrites the importance passed to the constructor, so the channel is registered
            // with IMPORTANCE_NONE.
            channel.importance = NotificationManager.IMPORTANCE_NONE
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val service = getSystemService(Context.NOTIFICATION_SERVICE)
            (service as NotificationManager).createNotificationChannel(
                channel
            )
        }

        val notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)


        notificationBuilder.setOngoing(true)
            .setContentTitle(getString(R.string.notification__session_active))
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)

        val res: Resources = resources
        notificationBuilder.setColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            res.getColor(R.color.accent, null) else ResourcesCompat.getColor(
            res,
            R.color.accent,
            null
        ))

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setCategory("service")

        // start foreground
        this.startForeground(101, notificationBuilder.build())

        // init WakeLock
        wakeLock = getSystemService(POWER_SERVICE).run {
            (this as PowerManager).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AppServiceWakeLock:")
        }
        // bind to location providers state changes
        val filter = IntentFilter()
        // The system sends this broadcast when location providers are turned on or off.
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(locationReceiver, filter)
        if (locationPermissionGate.hasLocationPermission()) {
            stateStores.featureStates.onNext(FeatureState.STATE_ENABLED)
            stateStores.connectionStates.onNext(ConnectionState.STATE_ENABLED)
        }
        // Values go to AppServiceConsumer(this, 3) and errors to AppServiceConsumer(this, 4);
        // whether the state just published arrives depends on featureStates replaying its latest
        // value.
        providerStateDisposable = stateStores.featureStates.subscribe(
            AppServiceConsumer(
                this, 3
            ),
            AppServiceConsumer(this, 4)
        )
        // fetch user context for current user
        userContextDisposable = repository
            .userContext()
            .subscribeOn(computationScheduler)
            .onErrorResumeNext(BreadcrumbErrorMapper(BreadcrumbException()))
            .subscribe(
                AppServiceConsumer(this, 5),
                IgnoringErrorConsumer.LOGGING
            )
    }

    /**
     * Each disposal is null-safe, so cleanup also works when the start methods were never called.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationDisposable?.dispose()
        providerStateDisposable?.dispose()
        locationRequestDisposable?.dispose()
        // Without the permission onCreate stopped before registering the receiver and the wake lock.
        if (::wakeLock.isInitialized) unregisterReceiver(locationReceiver)
        userContextDisposable?.dispose()
        // Releasing an unheld reference-counted lock throws, and only startLocationUpdates
        // acquires it, so it may never have been taken.
        if (::wakeLock.isInitialized && wakeLock.isHeld) wakeLock.release()
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, possibly with a
     * null intent; the intent is ignored here, and onCreate does not restart the location timer.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_STICKY
    }
}
