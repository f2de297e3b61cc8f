/*
 * Keeps an auth token and refresh token in private shared preferences and mirrors them in two
 * fields, so callers read the current pair without going back to the preferences.
 */
package app.rx.mappers

import android.content.Context
import android.content.SharedPreferences

class AuthPrefs(
    context: Context,
) {
    private val sharedPreferences = context.getSharedPreferences(
        "auth_pref",
        Context.MODE_PRIVATE
    )

    /**
     * Read once at construction. After that they change through saveTokens or direct assignment,
     * and a direct assignment is not written to preferences.
     */
    var token = sharedPreferences.getString("token", null)
    var refreshToken = sharedPreferences.getString("refresh_token", null)

    fun saveTokens(
        token: String?,
        refreshToken: String?
    ) {
        sharedPreferences
            .edit()
            .apply {
                putString("token", token)
                putString("refresh_token", refreshToken)
                // apply() queues the disk write without blocking, and the fields are set right
                // after it, so readers of token see the new pair at once.
                apply()
                this@AuthPrefs.token = token
                this@AuthPrefs.refreshToken = refreshToken
            }
    }
}
