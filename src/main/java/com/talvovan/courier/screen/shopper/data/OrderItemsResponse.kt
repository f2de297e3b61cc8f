/*
 * Holds two optional texts and a required list of service subcategories, read from snake_case JSON
 * keys; an empty list is allowed.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderItemsResponse(
    @Json(name = "attention_message")
    val attentionMessage: String?,
    @Json(name = "services_text")
    val servicesText: String?,
    @Json(name = "service_categories")
    val serviceCategories: List<OrderServiceSubcategoryResponse>,
)
