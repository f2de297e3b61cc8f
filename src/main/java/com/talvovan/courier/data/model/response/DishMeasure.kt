/*
 * Unit in which a Dish is measured, read from the lowercase JSON strings named on each constant.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DishMeasure {
    @Json(name = "gram") GRAMS,
    @Json(name = "milliliter") MILLIS,
    @Json(name = "piece") PIECES
}
