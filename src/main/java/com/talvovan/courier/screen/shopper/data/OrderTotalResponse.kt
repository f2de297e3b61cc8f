/*
 * Holds an order's total as a key-value entry, its numeric breakdown and a list of detail entries,
 * all three required when read from JSON.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class OrderTotalResponse(
    @Json(name = "total")
    val total: OrderKeyValueResponse,
    @Json(name = "total_numeric")
    val totalNumeric: OrderTotalNumericResponse,
    @Json(name = "details")
    val details: List<OrderKeyValueResponse>
)
