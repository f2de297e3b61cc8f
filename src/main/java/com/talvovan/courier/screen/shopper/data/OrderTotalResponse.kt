package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as b_2

/**
 * All three parts are required. An empty details list is accepted, but a null or missing one is
 * not.
 */
@JsonClass(generateAdapter = true)
data class OrderTotalResponse(
    @b_2(name = "total")
    val total: OrderKeyValueResponse,
    @b_2(name = "total_numeric")
    val totalNumeric: OrderTotalNumericResponse,
    @b_2(name = "details")
    val details: List<OrderKeyValueResponse>
)
