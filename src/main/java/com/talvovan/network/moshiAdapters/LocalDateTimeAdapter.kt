/*
 * Maps LocalDateTimeQualifier fields to offset-free ISO-8601 text and back.
 */
package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.LocalDateTimeQualifier
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter {
    companion object {
        val formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME
    }

    /**
     * Parsing uses the local ISO form, so text ending in Z or an offset throws.
     */
    @FromJson
    @LocalDateTimeQualifier
    fun fromJson(value: String): LocalDateTime {
        return LocalDateTime.parse(value)
    }

    /**
     * ISO_DATE_TIME prints no offset for a LocalDateTime, so the output parses back.
     */
    @ToJson
    fun toJson(@LocalDateTimeQualifier value: LocalDateTime): String {
        return formatter.format(value)
    }
}
