/*
 * Decodes the JSON strings "red", "green" and "grey" into estimation styles through Moshi's
 * standard enum handling.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EstimationStyle {
    @Json(name = "red")
    RED,

    @Json(name = "green")
    GREEN,

    @Json(name = "grey")
    GREY;
}
