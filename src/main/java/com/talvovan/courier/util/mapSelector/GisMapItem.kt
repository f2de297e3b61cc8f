/*
 * Offers one map-chooser entry that opens a routing link for a destination and route type. The
 * display text and the route type's enum name are parceled, and the Parcel constructor reads them
 * back in that same order; isInstalled comes from the scheme query in MapListItem.
 */
package com.talvovan.courier.util.mapSelector

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class GisMapItem (val itemText: String, private val routeType: RouteType = RouteType.WALKING_ROUTE) : MapListItem() {
    /**
     * valueOf throws on a name missing from RouteType, so both sides must use the same enum.
     */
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

    /**
     * from is unused, and longitude precedes latitude: a destination at latitude 55.75, longitude
     * 37.62 with AUTO ends in rsType/car/to/37.62,55.75.
     */
    override fun buildRouteIntent(from: Location, to: Location): Intent {
        val coordinates = "${to.longitude},${to.latitude}"

        val builder = StringBuilder()
        builder.append("${getScheme()}/routeSearch/rsType/${routeType.value}/")

        builder.append("to/$coordinates")

        return Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()))
    }

    override fun getScheme(): String {
        return "dgis://2gis.ru"
    }

    enum class RouteType(val value: String) {
        AUTO("car"),
        PUBLIC_TRANSPORT("ctx"),
        WALKING_ROUTE("pedestrian"),
        TAXI("taxi")
    }

    companion object CREATOR : Parcelable.Creator<GisMapItem> {
        override fun createFromParcel(parcel: Parcel): GisMapItem {
            return GisMapItem(parcel)
        }

        override fun newArray(size: Int): Array<GisMapItem?> {
            return arrayOfNulls(size)
        }
    }
}
