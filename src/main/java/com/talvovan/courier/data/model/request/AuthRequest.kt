package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonClass

import com.squareup.moshi.Json as JsonName

/**
 * Request body holding only the phone, written as {"phone": "..."}.
 */
@JsonClass(generateAdapter = true)
data class AuthRequest(@JsonName(name = "phone") val phone: String)
