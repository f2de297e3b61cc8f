/*
 * Decodes "not_available", "available" and "required" into a three-way availability value using
 * Moshi's built-in enum adapter, since generateAdapter is false.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class RadioAvailability {
    @Json(name = "not_available")
    NOT_AVAILABLE,

    @Json(name = "available")
    AVAILABLE,

    @Json(name = "required")
    REQUIRED;
}
