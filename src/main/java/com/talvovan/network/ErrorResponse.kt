/*
 * Error envelope whose success flag and status code may be null while the error detail is
 * required.
 */
package com.talvovan.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "success")
    val success: Boolean?,
    @Json(name = "status_code")
    val statusCode: Int?,
    @Json(name = "error")
    val error: ErrorDescriptionResponse,
)
