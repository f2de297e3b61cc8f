/*
 * Maps BigIntegerQualifier fields between BigInteger and JSON strings, so numbers too large for
 * Long stay exact.
 */
package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.BigIntegerQualifier
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigInteger

class BigIntegerAdapter {

    /**
     * Non-integer text like "1.5" throws.
     */
    @FromJson
    @BigIntegerQualifier
    fun fromJson(value: String): BigInteger = BigInteger(value)

    @ToJson
    fun toJson(@BigIntegerQualifier value: BigInteger): String = value.toString()
}
