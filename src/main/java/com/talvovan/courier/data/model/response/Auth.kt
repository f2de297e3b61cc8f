package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Describes authorized user credentials after successful SMS verification.
 *
 * @property user describes currently authenticated user.
 * @property tokenExpire is a token time-to-live counter value.
 * @property token is a string value itself.
 * @property refreshToken is a token value, used for refreshing auth credentials,
 * if an Authorization token expires.
 * */
@JsonClass(generateAdapter = true)
data class Auth(
    @Json(name = "user") val user: Client?,
    @Json(name = "token_expire") val tokenExpire: Int,
    @Json(name = "token") val token: String,
    @Json(name = "refresh_token") val refreshToken: String
)
