/*
 * Carries the next order status and an optional receipt list, which Moshi converts to and from
 * JSON.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatusRequest(
    @Json(name = "next_status")
    val nextStatus: OrderProgressAlt,
    @Json(name = "receipts")
    val receipts: List<OrderStatusReceiptRequest>? = null
)
