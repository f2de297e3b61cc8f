/*
 * Maps the server strings "cancel", "finish" and "default" to alert actions through Moshi's
 * built-in enum adapter.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AlertAction {
    @Json(name = "cancel")
    CANCEL,

    @Json(name = "finish")
    FINISH,

    @Json(name = "default")
    DEFAULT;
}
