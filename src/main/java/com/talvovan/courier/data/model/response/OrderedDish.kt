package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as b_2

@JsonClass(generateAdapter = true)
data class OrderedDish(
        val id: String,

        @b_2(name = "service")
        val dish: Dish,

        val addons: List<DishAddonType>,

        val count: Int,
        val price: Double?,

        @b_2(name = "description")
        val comment: String?,

        @b_2(name = "currency")
        val currency: String?
)
