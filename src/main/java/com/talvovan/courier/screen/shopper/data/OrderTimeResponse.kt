/*
 * Holds an order's time as a single required display string from JSON display_time.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class OrderTimeResponse(
    @Json(name = "display_time")
    val displayTime: String
)
