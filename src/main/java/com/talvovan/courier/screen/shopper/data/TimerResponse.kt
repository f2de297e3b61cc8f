/*
 * Carries a timer's required state, an optional label and optional start and end instants read
 * through the SecondsInstantQualifier adapter.
 */
package com.talvovan.courier.screen.shopper.data

import com.talvovan.network.moshiQualifiers.SecondsInstantQualifier
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * With generateAdapter = true, Moshi looks up TimerResponseJsonAdapter by name instead of
 * reflecting over this class.
 */
@JsonClass(generateAdapter = true)
data class TimerResponse(
    @Json(name = "state") val state: TimerState,
    @Json(name = "label") val label: String?,
    @SecondsInstantQualifier @Json(name = "start_time") val startTime: Instant?,
    @SecondsInstantQualifier @Json(name = "end_time") val endTime: Instant?
)
