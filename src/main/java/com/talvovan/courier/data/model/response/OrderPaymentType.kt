/*
 * Maps each payment type to the string the JSON uses for it, for example CARD_COURIER to card;
 * with generateAdapter = false, Moshi's built-in enum handling reads these Json names.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
enum class OrderPaymentType {

    @Json(name = "cash")
    CASH,

    @Json(name = "card-online")
    ONLINE,

    @Json(name = "android-pay")
    ANDROID_PAY,

    @Json(name = "samsung-pay")
    SAMSUNG_PAY,

    @Json(name = "apple-pay")
    APPLE_PAY,

    @Json(name = "card")
    CARD_COURIER,

    @Json(name = "card-partner")
    CARD_PARTNER
}
