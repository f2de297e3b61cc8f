package com.talvovan.courier.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The orderStatus property is carried under the JSON key next_status, set by @Json.
 */
@JsonClass(generateAdapter = true)
data class NextStatus(
    @Json(name = "next_status")
    val orderStatus: OrderStatus
)
