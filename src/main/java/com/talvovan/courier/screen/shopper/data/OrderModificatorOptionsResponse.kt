/*
 * Holds a required option name and an optional price string, read from JSON.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderModificatorOptionsResponse(
    @Json(name = "name")
    val name: String,
    @Json(name = "price")
    val price: String?,
)
