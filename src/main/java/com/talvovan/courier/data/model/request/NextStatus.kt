package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json as JsonName

/**
 * The orderStatus property is carried under the JSON key next_status, set by JsonName.
 */
@JsonClass(generateAdapter = true)
data class NextStatus(
    @JsonName(name = "next_status")
    val orderStatus: OrderStatus
)
