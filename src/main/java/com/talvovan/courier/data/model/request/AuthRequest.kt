/*
 * Request body holding a phone string, written under key phone.
 */
package com.talvovan.courier.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthRequest(@Json(name = "phone") val phone: String)
