package com.talvovan.network

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json as JsonName

/**
 * Wraps a payload under the "data" key. The adapter rejects a null payload.
 */
@JsonClass(generateAdapter = true)
data class BaseResponse<T>(
    @JsonName(name = "data")
    val data: T
)
