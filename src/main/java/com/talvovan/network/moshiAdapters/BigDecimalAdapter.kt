/*
 * Maps BigDecimal fields tagged BigDecimalQualifier to JSON strings and back, so exact digits and
 * scale survive.
 */
package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.BigDecimalQualifier
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {

    /**
     * "12.50" reads with scale 2 and writes back unchanged.
     */
    @FromJson
    @BigDecimalQualifier
    fun fromJson(value: String): BigDecimal = BigDecimal(value)

    @ToJson
    fun toJson(@BigDecimalQualifier value: BigDecimal): String = value.toString()
}
