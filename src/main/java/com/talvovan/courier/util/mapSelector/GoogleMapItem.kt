/*
 * Offers one map-chooser entry that opens turn-by-turn navigation to a destination, limited to one
 * maps package by setPackage. Text and route-type name are parceled and read back in that order,
 * and isInstalled is overridden to test that package rather than the scheme.
 */
package com.talvovan.courier.util.mapSelector

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class GoogleMapItem (private val itemText: String, private val routeType: RouteType = RouteType.WALKING_ROUTE) : MapListItem() {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        RouteType.valueOf(parcel.readString()!!)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemText)
        parcel.writeString(routeType.name)
    }

    override fun getDisplayText(): String {
        return itemText
    }

    override fun buildRouteIntent(from: Location, to: Location): Intent {
        // from is unused and latitude comes first: latitude 55.75, longitude 37.62 with AUTO gives
        // q=55.75,37.62&mode=d after the scheme.
        val coordinates = "${to.latitude},${to.longitude}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("${getScheme()}:q=$coordinates&mode=${routeType.value}"))
        intent.setPackage("com.google.android.apps.maps")
        return intent
    }

    override fun isInstalled(context: Context): Boolean {
        // A plain ACTION_VIEW with no data is resolved within the package; null means nothing
        // there can handle it, giving false.
        return Intent(Intent.ACTION_VIEW).apply {
            setPackage("com.google.android.apps.maps")
        }.resolveActivity(context.packageManager) != null
    }

    override fun getScheme(): String {
        return "google.navigation"
    }

    enum class RouteType(val value: String) {
        AUTO("d"),
        BICYCLE("b"),
        TWO_WHEELER("l"),
        WALKING_ROUTE("w")
    }

    companion object CREATOR : Parcelable.Creator<GoogleMapItem> {
        override fun createFromParcel(parcel: Parcel): GoogleMapItem {
            return GoogleMapItem(parcel)
        }

        override fun newArray(size: Int): Array<GoogleMapItem?> {
            return arrayOfNulls(size)
        }
    }
}
