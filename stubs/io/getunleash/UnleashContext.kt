// Stand-in for io.getunleash.UnleashContext (Unleash Android proxy SDK, not served here). Only the
// members the app calls.
package io.getunleash

data class UnleashContext(val appName: String? = null) {

    class Builder {
        private var appName: String? = null

        fun appName(appName: String) = apply { this.appName = appName }

        fun build(): UnleashContext = UnleashContext(appName)
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
