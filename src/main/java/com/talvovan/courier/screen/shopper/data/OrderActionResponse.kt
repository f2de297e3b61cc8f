/*
 * Holds one order action read from JSON: a title, an OrderProgress action type, an AlertAction
 * style and an alert that may be null.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderActionResponse(
    @Json(name = "title")
    val title: String,

    @Json(name = "action_type")
    val actionType: OrderProgress,

    @Json(name = "style")
    val style: AlertAction,

    @Json(name = "alert")
    val alert: OrderActionAlertResponse?,
)
