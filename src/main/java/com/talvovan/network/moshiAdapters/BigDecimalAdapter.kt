package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.BigDecimalQualifier
import com.squareup.moshi.FromJson as a_2
import com.squareup.moshi.ToJson as d_2
import java.math.BigDecimal

class BigDecimalAdapter {

    /**
     * Parses the string exactly. Non-numeric text throws NumberFormatException.
     */
    @a_2
    @BigDecimalQualifier
    fun fromJson(value: String): BigDecimal = BigDecimal(value)

    @d_2
    fun toJson(@BigDecimalQualifier value: BigDecimal): String = value.toString()
}
