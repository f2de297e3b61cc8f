/*
 * Moshi model for one estimation choice. All five fields, including the default flag and style,
 * are required.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderActionEstimationResponse(
    @Json(name = "value") val value: String,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "is_default") val isDefault: Boolean,
    @Json(name = "style") val style: EstimationStyle
)
