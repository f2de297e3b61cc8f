package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json as JsonName

/**
 * Login request with platform and device id. All four fields are required when reading.
 */
@JsonClass(generateAdapter = true)
data class AuthRequestOld(
    @JsonName(name = "login") val login: String,
    @JsonName(name = "password") val password: String,
    @JsonName(name = "platform") val platform: String,
    @JsonName(name = "device_id") val deviceId: String
)
