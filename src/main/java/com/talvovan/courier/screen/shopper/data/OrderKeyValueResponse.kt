/*
 * Holds a required key string and an optional value string, read from JSON.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderKeyValueResponse(
    @Json(name = "key")
    val key: String,
    @Json(name = "value")
    val value: String?,
)
