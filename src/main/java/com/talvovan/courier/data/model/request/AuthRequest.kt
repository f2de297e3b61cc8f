package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonClass

import jsonmapping.JsonName

/**
 * Request body holding only the phone, written as {"phone": "..."}.
 */
@JsonClass(generateAdapter = true)
data class AuthRequest(@JsonName(name = "phone") val phone: String)
