package app.domain

/** Scope of the main screen's presenter binding; it holds no state of its own. */
class MainModule
