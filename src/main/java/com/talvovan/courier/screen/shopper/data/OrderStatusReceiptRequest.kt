/*
 * Carries one receipt entry of OrderStatusRequest: a required scan type and price, plus an
 * optional purchase time and optional BigInteger values fn, fp and i, which all default to null.
 * The qualifier annotations choose which registered Moshi adapters convert price, purchasedAt, fn,
 * fp and i.
 */
package com.talvovan.courier.screen.shopper.data

import com.talvovan.network.moshiQualifiers.BigDecimalQualifier
import com.talvovan.network.moshiQualifiers.BigIntegerQualifier
import com.talvovan.network.moshiQualifiers.LocalDateTimeQualifier
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.math.BigInteger
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class OrderStatusReceiptRequest(
    @Json(name = "type")
    val type: ScanMethod,
    @BigDecimalQualifier
    @Json(name = "price")
    val price: BigDecimal,
    @LocalDateTimeQualifier
    @Json(name = "purchased_at")
    val purchasedAt: LocalDateTime? = null,
    @BigIntegerQualifier
    @Json(name = "fn")
    val fn: BigInteger? = null,
    @BigIntegerQualifier
    @Json(name = "fp")
    val fp: BigInteger? = null,
    @BigIntegerQualifier
    @Json(name = "i")
    val i: BigInteger? = null
)
