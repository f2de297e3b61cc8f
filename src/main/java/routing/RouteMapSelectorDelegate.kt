package routing

import android.content.Context
import security.keys.NativeKeyStore

/** Chooses the map app that builds a route to an order's address. */
class RouteMapSelectorDelegate(private val context: Context, private val keyStore: NativeKeyStore)
