/*
 * Response model for one dish, read from JSON by a Moshi-generated adapter; the dish's unit comes
 * from DishMeasure.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Dish(
    val id: String,
    val photo: Photo?,
    val name: String,
    val price: Double,
    val amount: Double?,
    @Json(name = "is_available") val isAvailable: Boolean,
    val measure: DishMeasure
)
