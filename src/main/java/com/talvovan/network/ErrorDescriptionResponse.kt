/*
 * Error detail with a required numeric code and required message text.
 */
package com.talvovan.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDescriptionResponse(
    @Json(name = "code")
    val code: Int,
    @Json(name = "message")
    val message: String,
)
