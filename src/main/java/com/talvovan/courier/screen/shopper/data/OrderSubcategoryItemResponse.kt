package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as b_2

/**
 * Numeric values such as count and price_per_unit arrive as strings. Only comment, price and photo
 * may be absent or null; the other fields are required.
 */
@JsonClass(generateAdapter = true)
data class OrderSubcategoryItemResponse(
    @b_2(name = "count")
    val count: String,
    @b_2(name = "name")
    val name: String,
    @b_2(name = "comment")
    val comment: String?,
    @b_2(name = "price")
    val price: String?,
    @b_2(name = "price_per_unit")
    val pricePerUnit: String,
    @b_2(name = "photo")
    val photo: OrderItemImagesResponse?,
    @b_2(name = "modificators")
    val modificators: List<OrderModificatorResponse>
)
