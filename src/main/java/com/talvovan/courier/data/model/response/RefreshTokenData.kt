/*
 * Wraps a RefreshUserData under the required JSON key "data".
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenData(
    val data: RefreshUserData
)
