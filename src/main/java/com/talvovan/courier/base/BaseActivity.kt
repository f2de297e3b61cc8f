/*
 * Base for activities that attach to AppService and resolve its location-settings errors. The
 * connection stores the bound service, makes this activity its error callback and sets bound.
 * onError and onCreate both open a resolution screen under REQUEST_CHECK_SETTINGS, and
 * onActivityResult acts on its outcome through the attached service. onStop calls
 * disconnectService, which detaches the callback and unbinds.
 */
package com.talvovan.courier.base

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder

import androidx.appcompat.app.AppCompatActivity

import com.talvovan.courier.service.AppService
import com.google.android.gms.common.api.ResolvableApiException

import java.util.Objects

abstract class BaseActivity : AppCompatActivity(), AppService.ErrorCallback {

    companion object {
        private const val ARG_ENABLE_GPS = "BaseActivity.EXTRA_ENABGLE_GPS"
        private const val REQUEST_CHECK_SETTINGS = 1
    }

    var service: AppService? = null
    var bound = false

    val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            service = (binder as AppService.LocalBinder).appService
            // Registers this activity so that errors raised in the service reach onError while it
            // is bound.
            service!!.errorCallback = this@BaseActivity
            bound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            bound = false
        }
    }

    override fun onError(throwable: Throwable) {
        if (throwable is ResolvableApiException) {
            val status = throwable.status
            if (status.hasResolution()) {
                val pendingIntent = status.resolution
                // Only a ResolvableApiException that has a resolution opens a screen; any other
                // error is ignored here. The result comes back to onActivityResult under
                // REQUEST_CHECK_SETTINGS.
                startIntentSenderForResult(
                    Objects.requireNonNull(pendingIntent, "null reference")!!.intentSender,
                    REQUEST_CHECK_SETTINGS, null, 0, 0, 0
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            when (resultCode) {
                // On RESULT_OK, updates start only when a service is attached and its gate reports
                // backgroundEnabledGps; otherwise nothing happens.
                RESULT_OK -> if (service != null && service!!.locationPermissionGate.backgroundEnabledGps) {
                    service!!.startLocationUpdates()
                }
                // If the user declined, requestLocationUpdates is called on the service, if one is
                // attached.
                RESULT_CANCELED -> {
                    service?.requestLocationUpdates()
                }
                else -> {
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launch intent carrying a PendingIntent under ARG_ENABLE_GPS opens its screen at once,
        // with the same request code, so the result takes the same path as one started by onError.
        if (intent?.extras?.containsKey(ARG_ENABLE_GPS) == true) {
            intent.extras?.let {
                it.getParcelable<PendingIntent?>(ARG_ENABLE_GPS)?.let { pendingIntent ->
                    pendingIntent.intentSender?.let { intentSender ->
                        startIntentSenderForResult(intentSender, REQUEST_CHECK_SETTINGS, null, 0, 0, 0)
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        disconnectService()
    }

    fun disconnectService() {
        if (bound) {
            // The callback is cleared before unbinding so the service stops routing errors here;
            // the bound check keeps unbindService from running twice.
            service?.errorCallback = null
            unbindService(connection)
            bound = false
        }
    }
}
