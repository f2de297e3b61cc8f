/*
 * Moshi model for an order action alert. Title, action message and type are required. Message,
 * radio elements and estimations may be null or absent.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderActionAlertResponse(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String?,
    @Json(name = "action_message") val actionMessage: String,
    @Json(name = "type") val type: AlertType,
    @Json(name = "radio_elements") val radioElements: List<OrderActionRadioElementResponse>?,
    @Json(name = "estimations") val estimations: List<OrderActionEstimationResponse>?
)
