/*
 * Holds one event: an id, its type and text, and the full OrderInfo, all required.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderInfoSocket(
    val id: String,
    val order: OrderInfo,
    val type: EventType,
    val text: String
)
