/*
 * Holds two optional image strings, thumbnail and original, which ImagesJsonAdapter reads and
 * writes.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Images(
    val thumbnail: String?,
    val original: String?
)
