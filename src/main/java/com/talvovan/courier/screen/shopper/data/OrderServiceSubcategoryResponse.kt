/*
 * Holds a named subcategory and its list of items, which Moshi reads from and writes to JSON.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderServiceSubcategoryResponse(
    @Json(name = "name")
    val name: String,
    @Json(name = "items")
    val items: List<OrderSubcategoryItemResponse>
)
