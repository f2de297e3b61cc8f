/*
 * Builds the candidate map items on each call, reading the client id and key from the key store by
 * package name, and keeps those whose app is installed. The chosen item's route intent is then
 * started from the held context.
 */
package routing

import android.content.Context
import android.content.Intent
import android.location.Location
import com.talvovan.courier.R
import com.talvovan.courier.util.mapSelector.GisMapItem
import com.talvovan.courier.util.mapSelector.GoogleMapItem
import com.talvovan.courier.util.mapSelector.MapListItem
import com.talvovan.courier.util.mapSelector.YandexMapItem
import security.keys.NativeKeyStore

/** Chooses the map app that builds a route to an order's address. */
class RouteMapSelectorDelegate(private val context: Context, private val keyStore: NativeKeyStore) {

    /**
     * The map apps installed on this device, in the picker's order: Google Maps, Yandex Maps,
     * 2GIS. Yandex signs its route link with the client id and key of the key store.
     */
    fun availableMaps(): List<MapListItem> {
        val store = keyStore.privateStore
        // The filter keeps the listed order, so picker indexes match this list.
        return listOf(
            GoogleMapItem(context.getString(R.string.route_map__google)),
            YandexMapItem(
                context.getString(R.string.route_map__yandex),
                store.yandexMapClientId(context.packageName),
                store.yandexMapSecretKey(context.packageName),
                YandexMapItem.RouteType.WALKING_ROUTE
            ),
            GisMapItem(context.getString(R.string.route_map__2gis))
        ).filter { it.isInstalled(context) }
    }

    /** Opens the route from [from] to [to] in [item]'s app; the application context needs a new task. */
    fun openRoute(item: MapListItem, from: Location, to: Location) {
        // startActivity throws ActivityNotFoundException if no app resolves the intent, for
        // example one uninstalled after the list was built.
        context.startActivity(item.buildRouteIntent(from, to).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
