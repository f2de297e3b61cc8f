/*
 * Holds one order subcategory item as read from JSON. Count, name and price per unit are required
 * strings. Comment, price and photo may be null, and modificators must be present as a list.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class OrderSubcategoryItemResponse(
    @Json(name = "count")
    val count: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "comment")
    val comment: String?,
    @Json(name = "price")
    val price: String?,
    @Json(name = "price_per_unit")
    val pricePerUnit: String,
    @Json(name = "photo")
    val photo: OrderItemImagesResponse?,
    @Json(name = "modificators")
    val modificators: List<OrderModificatorResponse>
)
