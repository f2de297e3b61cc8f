/*
 * Its two getters are all that dependent components can read from the core graph;
 * CoreComponentImpl supplies both.
 */
package app.core

import com.squareup.moshi.Moshi
import com.talvovan.network.errorHandler.ErrorHandler

/** App-wide services below the app component: JSON set-up and error messages. */
interface CoreComponent {
    fun getErrorHandler(): ErrorHandler
    fun getMoshiBuilder(): Moshi.Builder
}
