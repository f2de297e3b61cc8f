package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

/**
 * Wraps a single User under data, as RefreshTokenData does.
 */
@JsonClass(generateAdapter = true)
data class UserContext(
    val data: User
)
