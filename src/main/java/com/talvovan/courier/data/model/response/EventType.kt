/*
 * Lists the event kinds. Moshi reads and writes each constant as the lowercase name given in its
 * @Json annotation.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class EventType {
    @Json(name = "new_order")
    EVENT_NEW_ORDER,
    @Json(name = "status_changed")
    EVENT_STATUS_CHANGED,
    @Json(name = "order_alert")
    EVENT_ORDER_ALERT,
    @Json(name = "system")
    EVENT_SYSTEM
}
