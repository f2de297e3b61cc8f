package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.LocalDateTimeQualifier
import com.squareup.moshi.FromJson as a_2
import com.squareup.moshi.ToJson as d_2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter {
    companion object {
        val formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME
    }

    /**
     * LocalDateTime.parse expects the ISO local form, so a value with an offset or zone suffix is
     * rejected.
     */
    @a_2
    @LocalDateTimeQualifier
    fun fromJson(value: String): LocalDateTime {
        return LocalDateTime.parse(value)
    }

    /**
     * A LocalDateTime has no offset to print, so this output reads back with fromJson.
     */
    @d_2
    fun toJson(@LocalDateTimeQualifier value: LocalDateTime): String {
        return formatter.format(value)
    }
}
