package app.splash.module

/** Scope of the splash presenter binding; it holds no state of its own. */
class SplashModule
