package com.talvovan.courier.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for SMS verification.
 *
 * @property phone is the phone number the SMS code was sent to.
 * @property smsCode is a SMS code itself.
 * @property platform is a platform code.
 * @property deviceId is the current device id.
 * */
@JsonClass(generateAdapter = true)
data class SmsVerifyRequest(
    @Json(name = "phone") val phone: String,
    @Json(name = "code") val smsCode: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "device_id") val deviceId: String
)
