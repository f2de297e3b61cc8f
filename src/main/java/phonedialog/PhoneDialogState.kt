/*
 * Immutable snapshot the presenter renders; nameRes is formatted with displayName when one is
 * present.
 */
package phonedialog

import androidx.annotation.StringRes

data class PhoneDialogState(
    val isLoading: Boolean = false,
    val displayName: String? = null,
    @StringRes val nameRes: Int? = null,
    val phone: String? = null
)
