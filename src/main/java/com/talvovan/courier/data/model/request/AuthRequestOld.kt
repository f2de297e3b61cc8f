/*
 * Request body with login, password, platform and device id strings; deviceId goes under key
 * device_id.
 */
package com.talvovan.courier.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthRequestOld(
    @Json(name = "login") val login: String,
    @Json(name = "password") val password: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "device_id") val deviceId: String
)
