/*
 * Maps the JSON strings "qr_code" and "manual" to the two scan methods Moshi can decode.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ScanMethod {
    @Json(name = "qr_code")
    QR_CODE,

    @Json(name = "manual")
    MANUAL;
}
