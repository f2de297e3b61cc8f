/*
 * Converts DateTime fields between ZonedDateTime and offset-free "dd.MM.yyyy kk:mm:ss" text read
 * as UTC.
 */
package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.DateTime
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateTimeAdapter {

    companion object {
        /**
         * The UTC zone supplies the zone when parsing and converts when formatting: 12:00 at
         * +03:00 prints as 09:00:00.
         */
        val dateFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("dd.MM.yyyy kk:mm:ss", Locale("RU"))
                .withZone(ZoneId.of("UTC"))
    }

    @FromJson
    @DateTime
    fun fromJson(date: String): ZonedDateTime = ZonedDateTime.from(dateFormatter.parse(date))

    @ToJson
    fun toJson(@DateTime date: ZonedDateTime): String = dateFormatter.format(date)
}
