package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The Kotlin names carry an ORDER_TYPE_ prefix that the Json names lack.
 */
@JsonClass(generateAdapter = false)
enum class OrderType {

    @Json(name = "dine-in")
    ORDER_TYPE_DINE_IN,

    @Json(name = "takeaway")
    ORDER_TYPE_TAKE_AWAY,

    @Json(name = "delivery")
    ORDER_TYPE_DELIVERY,

    @Json(name = "courier")
    ORDER_TYPE_COURIER
}
