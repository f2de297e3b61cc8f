/*
 * Task record in which taskType is read from key and description from courier_description. All
 * fields are required.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourierTask(
    val id: String,
    val name: String,
    @Json(name = "key") val taskType: CourierTaskType,
    @Json(name = "courier_description") val description: String
)
