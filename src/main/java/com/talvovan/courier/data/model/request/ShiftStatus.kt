package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonClass

/**
 * Describes shift status, that
 * courier can set.
 *
 * SHIFT_OPEN -> courier start working
 * SHIFT_CLOSED -> courier ends working
 * */
@JsonClass(generateAdapter = false)
enum class ShiftStatus(val status: String) {

    SHIFT_OPEN("open"),
    SHIFT_CLOSED("close")
}
