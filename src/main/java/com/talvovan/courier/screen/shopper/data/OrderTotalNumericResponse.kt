package com.talvovan.courier.screen.shopper.data

import com.talvovan.network.moshiQualifiers.BigDecimalQualifier
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import com.squareup.moshi.Json as b_2

/**
 * Amounts are parsed as BigDecimal through the qualifier. total is required, while hold and
 * overweight_extra may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class OrderTotalNumericResponse(
    @BigDecimalQualifier
    @b_2(name = "total")
    val total: BigDecimal,
    @BigDecimalQualifier
    @b_2(name = "hold")
    val hold: BigDecimal?,
    @BigDecimalQualifier
    @b_2(name = "overweight_extra")
    val overweightExtra: BigDecimal?
)
