package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as b_2

@JsonClass(generateAdapter = false)
enum class OrderPaymentType {

    @b_2(name = "cash")
    CASH,

    @b_2(name = "card-online")
    ONLINE,

    @b_2(name = "android-pay")
    ANDROID_PAY,

    @b_2(name = "samsung-pay")
    SAMSUNG_PAY,

    @b_2(name = "apple-pay")
    APPLE_PAY,

    /**
     * CARD_COURIER carries "card", while ONLINE carries "card-online"; the two are easy to mix up.
     */
    @b_2(name = "card")
    CARD_COURIER,

    @b_2(name = "card-partner")
    CARD_PARTNER
}
