package com.talvovan.network

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json as JsonName

/**
 * Both code and message must be present and non-null when parsed.
 */
@JsonClass(generateAdapter = true)
data class ErrorDescriptionResponse(
    @JsonName(name = "code")
    val code: Int,
    @JsonName(name = "message")
    val message: String,
)
