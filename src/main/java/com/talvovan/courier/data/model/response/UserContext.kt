package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

/**
 * Wraps a single User under data, as RefreshTokenData does.
 */
@JsonClass(generateAdapter = true)
data class UserContext(
    val data: User
) {
    /** Whether the courier's shift is open, as the splash reads it. */
    val isOnShift: Boolean get() = data.onShift

    /** Server clock minus device clock in ms; the courier payload carries no server time, so 0. */
    val serverTimeDiff: Long get() = 0L
}
