/*
 * Maps MinutesDurationList fields between JSON arrays of minute counts and Duration lists, element
 * by element, keeping order.
 */
package com.talvovan.network.moshiAdapters

import com.talvovan.network.moshiQualifiers.MinutesDurationList
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Duration
import java.time.temporal.ChronoUnit

class MinutesAdapterList {

    @FromJson
    @MinutesDurationList
    fun fromJson(minutes: List<Long>): List<Duration> =
        minutes.map { Duration.of(it, ChronoUnit.MINUTES) }

    /**
     * Each duration truncates to whole minutes: 150 seconds becomes 2.
     */
    @ToJson
    fun toJson(@MinutesDurationList durations: List<Duration>): List<Long> =
        durations.map { it.toMinutes() }
}
