/*
 * Decodes the timer state strings "active" and "grey_label" through Moshi's built-in enum adapter.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TimerState {
    @Json(name = "active")
    ACTIVE,

    @Json(name = "grey_label")
    GREY_LABEL
}
