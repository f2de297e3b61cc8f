/*
 * Holds a required name and a required list of OrderModificatorOptionsResponse entries, read from
 * the JSON keys name and options.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderModificatorResponse(
    @Json(name = "name")
    val name: String,
    @Json(name = "options")
    val options: List<OrderModificatorOptionsResponse>,
)
