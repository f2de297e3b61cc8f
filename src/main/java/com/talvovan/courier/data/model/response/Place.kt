package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Parsing fails unless id, name and address are present and non-null.
 */
@JsonClass(generateAdapter = true)
data class Place(
    val id: String,
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val address: String,
    @JsonName(name = "courier_instruction")
    val courierInstruction: String?,
    @JsonName(name = "image")
    val logo: Images?
)
