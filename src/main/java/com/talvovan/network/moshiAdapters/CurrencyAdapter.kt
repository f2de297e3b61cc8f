package com.talvovan.network.moshiAdapters

import com.squareup.moshi.FromJson as a_2
import com.squareup.moshi.ToJson as d_2
import java.util.Currency

class CurrencyAdapter {

    /**
     * Null, empty or unrecognised codes all fall back to RUB, so this never returns null.
     */
    @a_2
    fun fromJson(value: String?): Currency {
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

    @d_2
    fun toJson(value: Currency): String {
        return value.currencyCode
    }
}
