/*
 * Order states carried as JSON strings through Moshi's built-in enum handling, with each
 * constant's wire name set by its @Json annotation, not by the constant name.
 */
package com.talvovan.courier.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains all possible statuses of an order.
 * */
@JsonClass(generateAdapter = false)
enum class OrderStatus {

    @Json(name = "courier-accepted")
    COURIER_ACCEPTED,

    @Json(name = "courier-arrived")
    COURIER_ARRIVED,

    @Json(name = "courier-not-assigned")
    COURIER_NOT_ASSIGNED,

    @Json(name = "courier-assigned")
    COURIER_ASSIGNED,

    @Json(name = "on_way")
    COURIER_ON_WAY,

    @Json(name = "finished")
    COURIER_FINISHED;
}
