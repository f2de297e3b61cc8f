package factory

/** Module of the order-info graph; the presenter factory (SwitchingFactory kind 1) never reads it. */
class OrderInfoModule
