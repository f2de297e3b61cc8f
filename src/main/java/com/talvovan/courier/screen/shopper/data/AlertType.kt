/*
 * Names the alert kind (radio, estimation or plain), decoded from its JSON string by Moshi's
 * built-in enum adapter.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AlertType {

    @Json(name = "radio")
    RADIO,

    @Json(name = "estimation")
    ESTIMATION,

    @Json(name = "plain")
    PLAIN
}
