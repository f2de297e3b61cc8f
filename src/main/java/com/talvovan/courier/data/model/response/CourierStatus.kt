/*
 * Order statuses as exchanged in JSON. Each constructor repeats the @Json name, so the wire string
 * is also available in Kotlin.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CourierStatus(private val jsonValue: String) {

  @Json(name = "courier-not-assigned")
  ORDER_STATUS_NOT_ASSIGNED("courier-not-assigned"),

  @Json(name = "courier-assigned")
  ORDER_STATUS_ASSIGNED("courier-assigned"),

  @Json(name = "courier-accepted")
  ORDER_STATUS_ACCEPTED("courier-accepted"),

  @Json(name = "courier-arrived")
  ORDER_STATUS_ARRIVED("courier-arrived"),

  @Json(name = "on_way")
  ORDER_STATUS_ON_WAY("on_way"),

  @Json(name = "finished")
  ORDER_STATUS_FINISHED("finished"),

  @Json(name = "picking_up_order")
  PICKING_UP_ORDER("picking_up_order");

  /**
   * ORDER_STATUS_ON_WAY.toString() gives on_way, not the constant name.
   */
  override fun toString(): String = jsonValue
}
