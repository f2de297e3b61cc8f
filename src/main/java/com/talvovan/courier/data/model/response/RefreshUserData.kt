/*
 * Token pair from a refresh response: token_expire, token and refresh_token, all required and
 * non-null.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshUserData(
    @Json(name = "token_expire")
    val tokenExpire: Long,
    val token: String,
    @Json(name = "refresh_token")
    val refreshToken: String
)
