package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.MinutesDurationList
import com.squareup.moshi.FromJson as a_2
import com.squareup.moshi.ToJson as d_2
import java.time.Duration
import java.time.temporal.ChronoUnit

class MinutesAdapterList {

    /**
     * Each element converts like MinutesAdapter, and an empty list stays empty.
     */
    @a_2
    @MinutesDurationList
    fun fromJson(minutes: List<Long>): List<Duration> =
        minutes.map { Duration.of(it, ChronoUnit.MINUTES) }

    /**
     * Sub-minute parts are truncated per element, e.g. 90 seconds becomes 1.
     */
    @d_2
    fun toJson(@MinutesDurationList durations: List<Duration>): List<Long> =
        durations.map { it.toMinutes() }
}
