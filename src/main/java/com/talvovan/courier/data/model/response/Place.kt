/*
 * Place as read from JSON: courier_instruction and image fill courierInstruction and logo, and id,
 * name and address are non-null.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Place(
    val id: String,
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val address: String,
    @Json(name = "courier_instruction")
    val courierInstruction: String?,
    @Json(name = "image")
    val logo: Images?
)
