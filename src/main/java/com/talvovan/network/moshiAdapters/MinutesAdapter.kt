/*
 * Maps MinutesDuration fields between whole-minute JSON numbers and Duration.
 */
package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.MinutesDuration
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration
import java.time.temporal.ChronoUnit

class MinutesAdapter {

    @FromJson
    @MinutesDuration
    fun fromJson(minutes: Long): Duration = Duration.of(minutes, ChronoUnit.MINUTES)

    /**
     * toMinutes truncates, so a duration of 90 seconds writes 1.
     */
    @ToJson
    fun toJson(@MinutesDuration duration: Duration): Long = duration.toMinutes()
}
