/*
 * Reports whether GPS or network location is enabled whenever the system broadcasts a change to
 * the location providers.
 */
package com.talvovan.courier.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

class LocationProviderChangedReceiver(private val listener: ((Boolean) -> Unit)?) :
    BroadcastReceiver() {

    /**
     * The system needs this no-argument constructor to instantiate the receiver. With it, the
     * listener is null and onReceive computes the state but notifies no one.
     */
    constructor():this(null)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != LocationManager.PROVIDERS_CHANGED_ACTION) {
            return
        }

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Location counts as enabled if either provider is on. For example, GPS off and network on
        // gives true.
        var isLocationEnabled = false
        isLocationEnabled = isLocationEnabled or locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        isLocationEnabled = isLocationEnabled or locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        listener?.invoke(isLocationEnabled)
    }
}
