package app.di

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

internal class AppLogger: HttpLoggingInterceptor.Logger {
    /**
     * Forwards each logging interceptor line unchanged to Timber at debug level.
     */
    override fun log(message: String) {
        Timber.d(message)
    }
}
