package app.di

import fm.LoggingInterceptor
import xm.Log

internal class AppLogger: LoggingInterceptor.Logger {
    /**
     * Forwards each logging interceptor line unchanged to Log.
     */
    override fun log(message: String) {
        Log.log(message)
    }
}
