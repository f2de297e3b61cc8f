/*
 * Request body carrying a single token string under JSON key token.
 */
package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FCMToken(val token: String)
