/*
 * Describes one order as it arrives in JSON, with snake_case keys mapped to Kotlin names by @Json.
 * Non-null properties such as id, client and state must be present and non-null, or parsing fails.
 * Nullable ones such as delivery, place and price may be absent. userCount reads guest_count and
 * state reads courier_state, so renaming these properties keeps the wire keys.
 */
package com.talvovan.courier.data.model.response

import com.talvovan.network.moshiQualifiers.DateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Order(
    val id: String,
    val client: Client,
    val number: Int,
    val delivery: DestinationPoint?,
    val place: Place?,
    @Json(name = "display_date_full") val displayDateFull: String,
    @Json(name = "display_date_short") val displayDateShort: String,
    @Json(name = "full_price") val fullPrice: Double,
    @Json(name = "courier_state") val state: CourierStatus,
    @Json(name = "asap") val asFastAsPossible: Boolean,
    @Json(name = "guest_count") val userCount: Int,
    @Json(name = "date_of_visit")
    @DateTime val dateOfVisit: ZonedDateTime,
    @Json(name = "order_type") val orderType: OrderType,
    val price: Double?,
    @Json(name = "final_price") val finalPrice: Double,
    @Json(name = "services_text") val servicesText: String?,
    @Json(name = "courier_should_buy_order") val courierShouldBuyOrder: Boolean,
    @Json(name = "payment_type") val paymentType: OrderPaymentType,
    @Json(name = "courier_flow") val courierFlow: CourierFlowResponse
)
