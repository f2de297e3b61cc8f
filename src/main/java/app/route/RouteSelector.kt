/*
 * Chooses the proxies to try for an address and tracks which ones remain, while the nested
 * RouteSelection steps through a fixed list of routes. The proxy list is set once during
 * construction, so hasNextProxy counts down from it.
 */
package app.route

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route

internal class RouteSelector(
    private val address: Address,
    private val routeDatabase: RouteDatabase,
    private val call: Call,
    private val eventListener: EventListener
) {
    private var proxies = emptyList<Proxy>()
    private var nextProxyIndex = 0

    private var inetSocketAddresses = emptyList<InetSocketAddress>()
    private val postponedRoutes = mutableListOf<Route>()

    init {
        val url = address.url

        fun resetNextProxy(proxy: Proxy?) {
            val result = when {
                proxy != null -> listOf(proxy)
                else -> {
                    val uri = url.toUri()
                    if (uri.host == null) {
                        listOf(Proxy.NO_PROXY)
                    } else {
                        val list = address.proxySelector.select(uri)

                        // A null or empty answer from the selector still yields one direct entry,
                        // so hasNextProxy is true at least once.
                        if (list.isNullOrEmpty()) listOf(Proxy.NO_PROXY)
                        else list.toList()
                    }
                }
            }
            proxies = result

            nextProxyIndex = 0
        }

        resetNextProxy(address.proxy)
    }

    /**
     * Stays true after the proxies run out as long as any postponed route is queued.
     */
    fun hasNext(): Boolean = hasNextProxy() || postponedRoutes.isNotEmpty()

    fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size


    class RouteSelection(val routes: List<Route>) {
        private var nextIndex = 0

        fun hasNextRoute(): Boolean = nextIndex < routes.size

        fun nextRoute(): Route {
            if (!hasNextRoute()) throw NoSuchElementException()
            // Post-increment: with two routes, the first two calls return index 0 and then 1, and
            // a third call throws.
            return routes[nextIndex++]
        }
    }
}
