/*
 * Reads ISO 4217 currency codes from JSON, falling back to RUB, and writes a Currency back as its
 * code.
 */
package com.talvovan.network.moshiAdapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Currency

class CurrencyAdapter {

    @FromJson
    fun fromJson(value: String?): Currency {
        // Null, empty and unrecognised codes all yield RUB; only unrecognised ones are logged.
        return (if (value?.isNotEmpty() == true)
            try {
                Currency.getInstance(value)
            } catch (e: IllegalArgumentException) {
                timber.log.Timber.e(e)
                null
            }
        else null)
            ?: Currency.getInstance("RUB")
    }

    @ToJson
    fun toJson(value: Currency): String {
        return value.currencyCode
    }
}
