/*
 * Holds the client shown on an order: a display name and the can_show_number flag, both required.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderClientResponse(
    @Json(name = "display_name")
    val displayName: String,

    @Json(name = "can_show_number")
    val canShowNumber: Boolean,
)
