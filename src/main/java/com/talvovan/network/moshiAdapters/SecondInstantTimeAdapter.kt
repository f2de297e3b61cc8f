package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.SecondsInstantQualifier
import com.squareup.moshi.FromJson as a_2
import com.squareup.moshi.ToJson as d_2
import util.TimeUtils
import java.time.Instant

class SecondInstantTimeAdapter {

    @a_2
    @SecondsInstantQualifier
    fun fromJson(seconds: String): Instant = TimeUtils.parseInstant(seconds)

    /**
     * Output is epoch seconds, as fromJson reads them, e.g. one second after the epoch gives 1.
     */
    @d_2
    fun toJson(@SecondsInstantQualifier date: Instant): Long = date.epochSecond
}
