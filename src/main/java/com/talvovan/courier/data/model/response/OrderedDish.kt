/*
 * Describes one dish line of an order: the JSON keys service and description fill dish and
 * comment, price, comment and currency may be null, and id, dish, addons and count are required.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class OrderedDish(
        val id: String,

        @Json(name = "service")
        val dish: Dish,

        val addons: List<DishAddonType>,

        val count: Int,
        val price: Double?,

        @Json(name = "description")
        val comment: String?,

        @Json(name = "currency")
        val currency: String?
)
