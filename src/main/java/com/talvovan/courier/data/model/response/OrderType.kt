package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as b_2

/**
 * The Kotlin names carry an ORDER_TYPE_ prefix that the b_2 names lack.
 */
@JsonClass(generateAdapter = false)
enum class OrderType {

    @b_2(name = "dine-in")
    ORDER_TYPE_DINE_IN,

    @b_2(name = "takeaway")
    ORDER_TYPE_TAKE_AWAY,

    @b_2(name = "delivery")
    ORDER_TYPE_DELIVERY,

    @b_2(name = "courier")
    ORDER_TYPE_COURIER
}
