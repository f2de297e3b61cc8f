/*
 * Flow kinds. Moshi maps each constant to its lowercase @Json name, so SHOPPER maps to shopper.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CourierFlowResponse {
  @Json(name = "delivery")
  DELIVERY,
  @Json(name = "courier")
  COURIER,
  @Json(name = "shopper")
  SHOPPER
}
