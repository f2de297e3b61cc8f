package app.route

import sl.Route

internal class RouteDatabase {
    /**
     * Set semantics: recording the same route twice keeps one entry.
     */
    private val failedRoutes = mutableSetOf<Route>()
}
