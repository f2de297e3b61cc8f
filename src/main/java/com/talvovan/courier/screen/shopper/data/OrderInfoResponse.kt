/*
 * Holds the order header read from JSON: a required screen title and number, with headline,
 * client, time and timer each allowed to be null.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderInfoResponse(
    @Json(name = "screen_title")
    val screenTitle: String,

    @Json(name = "headline")
    val headline: String?,

    @Json(name = "number")
    val number: String,

    @Json(name = "client")
    val client: OrderClientResponse?,

    @Json(name = "time")
    val time: OrderTimeResponse?,

    @Json(name = "timer")
    val timer: TimerResponse?,
)
