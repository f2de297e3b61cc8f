/*
 * Moshi model holding the phone entry read from the JSON key "client".
 */
package com.talvovan.courier.screen.phoneDialog.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientPhoneResponse(
    @Json(name = "client") val phoneResponse: PhoneResponse
)
