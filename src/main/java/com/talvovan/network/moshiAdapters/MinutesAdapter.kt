package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.MinutesDuration
import com.squareup.moshi.FromJson as a_2
import com.squareup.moshi.ToJson as d_2
import java.time.Duration
import java.time.temporal.ChronoUnit

class MinutesAdapter {

    @a_2
    @MinutesDuration
    fun fromJson(minutes: Long): Duration = Duration.of(minutes, ChronoUnit.MINUTES)

    /**
     * toMinutes truncates, so a duration of 90 seconds is written as 1 minute.
     */
    @d_2
    fun toJson(@MinutesDuration duration: Duration): Long = duration.toMinutes()
}
