package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three fields are required, and missing or null values fail parsing.
 */
@JsonClass(generateAdapter = true)
data class RefreshUserData(
    @JsonName(name = "token_expire")
    val tokenExpire: Long,
    val token: String,
    @JsonName(name = "refresh_token")
    val refreshToken: String
)
