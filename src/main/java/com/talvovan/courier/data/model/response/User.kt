package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * onShift must be supplied, while name, docsUrl and login may be null.
 */
@JsonClass(generateAdapter = true)
data class User(
    @JsonName(name = "on_work_shift_by_courier")
    val onShift: Boolean,
    val name: String?,
    @JsonName(name = "docs_url")
    val docsUrl: String?,
    val login: String?
)
