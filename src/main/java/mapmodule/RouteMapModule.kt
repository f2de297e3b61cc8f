package mapmodule

/** Module of the route-map graph; the presenter factory (SwitchingFactory kind 2) never reads it. */
class RouteMapModule
