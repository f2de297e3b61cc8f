/*
 * Delivery destination in which address and both coordinates are non-null and the rest are
 * optional.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DestinationPoint(
    val flat: String?,
    val entrance: String?,
    val floor: String?,
    val longitude: Double,
    val latitude: Double,
    val address: String,
    @Json(name = "phone") val clientPhone: String?,
    @Json(name = "access_code_entrance") val codeEntrance: String?,
    @Json(name = "delivery_comment") val comment: String?,
    @Json(name = "name") val name: String?
)
