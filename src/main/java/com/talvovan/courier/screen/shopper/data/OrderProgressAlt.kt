/*
 * Holds the same six progress steps as OrderProgress, except that ON_WAY is read from "on-way"
 * with a hyphen instead of "on_way"; every other wire name is the same.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderProgressAlt {
    @Json(name = "on-way")
    ON_WAY,

    @Json(name = "finished")
    FINISHED,

    @Json(name = "courier-accepted")
    COURIER_ACCEPTED,

    @Json(name = "courier-arrived")
    COURIER_ARRIVED,

    @Json(name = "shopper-accepted")
    SHOPPER_ACCEPTED,

    @Json(name = "shopper-done")
    SHOPPER_DONE
}
