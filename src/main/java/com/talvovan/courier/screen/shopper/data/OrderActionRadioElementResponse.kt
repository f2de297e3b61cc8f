/*
 * Holds one radio option read from JSON: a value, a name and a required RadioAvailability stored
 * under the comment key.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderActionRadioElementResponse(
    @Json(name = "value")
    val value: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "comment")
    val comment: RadioAvailability,
)
