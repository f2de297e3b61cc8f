/*
 * Maps order progress strings from JSON to constants; the wire names mix styles, with "on_way"
 * using an underscore while the courier and shopper steps use hyphens, so each @Json name must
 * match the server exactly.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class OrderProgress {
        @Json(name = "on_way")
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
