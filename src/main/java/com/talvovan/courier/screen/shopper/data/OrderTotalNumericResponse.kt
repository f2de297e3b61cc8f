/*
 * Holds an order's numeric totals as BigDecimal, each parsed through the adapter registered for
 * BigDecimalQualifier. total is required, while hold and overweight_extra may be null.
 */
package com.talvovan.courier.screen.shopper.data

import com.talvovan.network.moshiQualifiers.BigDecimalQualifier
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class OrderTotalNumericResponse(
    @BigDecimalQualifier
    @Json(name = "total")
    val total: BigDecimal,
    @BigDecimalQualifier
    @Json(name = "hold")
    val hold: BigDecimal?,
    @BigDecimalQualifier
    @Json(name = "overweight_extra")
    val overweightExtra: BigDecimal?
)
