package app.di

import java.io.IOException
import app.rx.mappers.AuthPrefs
import app.rx.mappers.CourierApi
import app.net.RequestUtils.withAuthToken
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class TokenRefreshAuthenticator(
    private val tokenStore: AuthPrefs,
    private val apiService: CourierApi
) : Authenticator {
    /**
     * Synchronized so concurrent authentication failures refresh one at a time, not in parallel.
     */
    override fun authenticate(route: Route?, response: Response): Request? =
        synchronized(this) {
            // Only try a refresh for a response that has no earlier responses in its chain
            var responseCount = 1
            var prior = response.priorResponse
            while (prior != null) {
                responseCount++
                prior = prior.priorResponse
            }
            // A retry that fails again gives up, so a rejected new token cannot cause an endless
            // refresh loop.
            if (responseCount > 1) {
                return null
            }
            val refresh = tokenStore.refreshToken ?: return null
            val newToken = try {
                apiService.refreshToken(refresh).blockingGet()
            } catch (e: Exception) {
                // Network errors propagate to the call; any other failure just abandons the retry.
                // blockingGet wraps a checked exception in a RuntimeException, hence the cause.
                when (val cause = e.cause ?: e) {
                    is IOException -> throw cause
                    else -> return null
                }
            }
            // The returned pair is saved before retrying, so later requests use it too.
            newToken.data.run { tokenStore.saveTokens(token, refreshToken) }
            return response.request.withAuthToken(newToken.data.token)
        }
}
