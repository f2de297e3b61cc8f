package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.SecondsInstantQualifier
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import util.TimeUtils
import java.time.Instant

class SecondInstantTimeAdapter {

    @FromJson
    @SecondsInstantQualifier
    fun fromJson(seconds: String): Instant = TimeUtils.parseInstant(seconds)

    /**
     * Output is epoch seconds, as fromJson reads them, e.g. one second after the epoch gives 1.
     */
    @ToJson
    fun toJson(@SecondsInstantQualifier date: Instant): Long = date.epochSecond
}
