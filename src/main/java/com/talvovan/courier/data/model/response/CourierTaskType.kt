/*
 * Task kinds keyed by @Json name. UNKNOWN has no @Json name, so Moshi's built-in enum handling
 * matches it only by the text UNKNOWN.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CourierTaskType {

  UNKNOWN,

  @Json(name = "courier")
  COURIER,

  @Json(name = "send-docs")
  DOCS,

  @Json(name = "sberbank")
  SBERBANK,

  @Json(name = "buy_items")
  BUY_ITEMS
}
