/*
 * Models one courier order as Moshi decodes it, with snake_case JSON keys mapped onto Kotlin
 * property names through @Json. Nullable fields such as place, both addresses, change amount,
 * comment, tasks and currency may be null or absent, while every non-null field must be present
 * for decoding to succeed. The two timestamps pass through the @DateTime qualifier to become
 * ZonedDateTime values.
 */
package com.talvovan.courier.data.model.response

import com.talvovan.network.moshiQualifiers.DateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class OrderInfo(
    val id: String,
    @Json(name = "courier_state") val state: CourierStatus,
    val number: Int,
    val place: Place?,
    @Json(name = "to_address") val delivery: DestinationPoint?,
    @Json(name = "from_address") val startPoint: DestinationPoint?,
    @Json(name = "change_amount") val changeAmount: Int?,
    val services: List<OrderedDish>,
    @Json(name = "display_date_full") val displayDateFull: String,
    @Json(name = "display_date_short") val displayDateShort: String,
    @Json(name = "full_price") val fullPrice: Double,
    @Json(name = "final_price") val finalPrice: Double,
    @DateTime @Json(name = "date_of_finish_cooking") val cookingFinishDate: ZonedDateTime,
    @Json(name = "asap") val asFastAsPossible: Boolean,
    @Json(name = "guest_count") val userCount: Int,
    @Json(name = "order_type") val orderType: OrderType,
    @DateTime @Json(name = "date_of_visit") val visitDate: ZonedDateTime,
    @Json(name = "payment_type") val paymentType: OrderPaymentType,
    val comment: String?,
    val client: Client,
    val price: Double,
    @Json(name = "services_text") val servicesText: String?,
    @Json(name = "courier_should_buy_order") val courierShouldBuyOrder: Boolean,
    @Json(name = "tasks") val courierTasks: List<CourierTask>?,
    @Json(name = "currency") val currency: String?
)

// Zero unless the order is paid to the courier by cash or card
val OrderInfo.finalPrice: Double
  get() {
    return if (paymentType == OrderPaymentType.CARD_COURIER || paymentType == OrderPaymentType.CASH)
      // Inside this getter the name resolves to the constructor property, because a member always
      // beats an extension, so the getter does not call itself.
      finalPrice
    else 0.0
  }
