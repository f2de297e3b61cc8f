package app.factory

/** Scope of the courier order-list presenter binding; it holds no state of its own. */
class OrderListModule
