/*
 * Envelope whose single required "data" field holds the payload of type T.
 */
package com.talvovan.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResponse<T>(
    @Json(name = "data")
    val data: T
)
