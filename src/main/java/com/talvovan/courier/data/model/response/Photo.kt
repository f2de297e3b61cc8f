/*
 * Pairs a thumbnail and an original string, either of which may be null.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Photo(
        val thumbnail: String?,
        val original: String?
)
