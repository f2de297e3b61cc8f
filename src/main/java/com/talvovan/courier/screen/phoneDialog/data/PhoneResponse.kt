package com.talvovan.courier.screen.phoneDialog.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required. A missing key or a null value makes parsing throw.
 */
@JsonClass(generateAdapter = true)
data class PhoneResponse(
    @Json(name = "display_name") val displayName: String,
    @Json(name = "phone") val phone: String
)
