package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.BigIntegerQualifier
import com.squareup.moshi.FromJson as a_2
import com.squareup.moshi.ToJson as d_2
import java.math.BigInteger

class BigIntegerAdapter {

    /**
     * A decimal point or any non-digit text throws NumberFormatException.
     */
    @a_2
    @BigIntegerQualifier
    fun fromJson(value: String): BigInteger = BigInteger(value)

    @d_2
    fun toJson(@BigIntegerQualifier value: BigInteger): String = value.toString()
}
