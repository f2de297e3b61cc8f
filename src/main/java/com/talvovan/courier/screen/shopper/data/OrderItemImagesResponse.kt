/*
 * Holds two required image strings, read from the JSON keys thumbnail and image_900.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderItemImagesResponse(
    @Json(name = "thumbnail")
    val thumbnail: String,
    @Json(name = "image_900")
    val image900: String,
)
