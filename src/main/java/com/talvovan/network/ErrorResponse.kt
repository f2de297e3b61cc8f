package com.talvovan.network

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json as JsonName

/**
 * Only error is required. success and status_code may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @JsonName(name = "success")
    val success: Boolean?,
    @JsonName(name = "status_code")
    val statusCode: Int?,
    @JsonName(name = "error")
    val error: ErrorDescriptionResponse,
)
