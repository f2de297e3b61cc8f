/*
 * Holds a private, initially empty set of Route values.
 */
package app.route

import okhttp3.Route

internal class RouteDatabase {
    private val failedRoutes = mutableSetOf<Route>()
}
