package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Success response after SMS verification.
 *
 * @property user model of authorized user.
 * @property tokenExpire lifetime counter.
 * @property token string value itself.
 * @property refreshToken pair token for future auth refreshes.
 * */
@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "user") val user: Client?,
    @Json(name = "token_expire") val tokenExpire: Int,
    @Json(name = "token") val token: String,
    @Json(name = "refresh_token") val refreshToken: String
)
