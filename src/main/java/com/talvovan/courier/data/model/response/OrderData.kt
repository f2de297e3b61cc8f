/*
 * Pairs the order list with a success flag; both keys are required when parsing.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderData(
  val data: List<Order>,
  val success: Boolean)
