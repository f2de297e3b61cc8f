/*
 * Wraps one OrderInfo under a top-level "data" key.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderInfoData(
    val data: OrderInfo
)
