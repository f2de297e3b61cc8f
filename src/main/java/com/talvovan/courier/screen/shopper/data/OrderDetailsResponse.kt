/*
 * Holds a whole order screen read from JSON: required info, items and total blocks, plus a list of
 * actions that may be absent or null.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsResponse(
    @Json(name = "order_info")
    val orderInfo: OrderInfoResponse,

    @Json(name = "order_items")
    val orderItems: OrderItemsResponse,

    @Json(name = "order_total")
    val orderTotal: OrderTotalResponse,

    @Json(name = "order_actions")
    val orderActions: List<OrderActionResponse>?,
)
