/*
 * Courier profile: the shift flag from on_work_shift_by_courier is required, while name, docs_url
 * and login may be null.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "on_work_shift_by_courier")
    val onShift: Boolean,
    val name: String?,
    @Json(name = "docs_url")
    val docsUrl: String?,
    val login: String?
)
