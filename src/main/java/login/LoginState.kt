/*
 * Holds the login form's loading flag, enabled flag and optional phone.
 */
package login

data class LoginState(
    val isLoading: Boolean = false,
    val isEnabled: Boolean = false,
    val phone: String? = null
)
