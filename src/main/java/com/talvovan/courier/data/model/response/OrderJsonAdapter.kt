/*
 * Reads and writes Order as a JSON object through Moshi, translating snake_case keys such as
 * full_price and guest_count to the Kotlin properties. The constructor fetches one delegate
 * adapter per value type from the given Moshi instance, and properties of the same type share one.
 * fromJson collects each recognised key into a local nullable variable and skips unknown keys.
 * Only after the object closes does it build the Order, failing if a required key was absent.
 * toJson writes all nineteen keys back in the same order, and only delivery, place, price and
 * services_text may be null or missing.
 */
package com.talvovan.courier.data.model.response

import com.talvovan.network.moshiQualifiers.DateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    /**
     * Key positions here are the indices that selectName returns and that the when branches in
     * fromJson switch on, so inserting or reordering a key means renumbering those branches; for
     * example courier_state sits at index 8 and fills state.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "client", "number",
            "delivery", "place", "display_date_full", "display_date_short", "full_price",
            "courier_state", "asap", "guest_count", "date_of_visit", "order_type", "price",
            "final_price", "services_text", "courier_should_buy_order", "payment_type", "courier_flow")
    /**
     * Shared by id, display_date_full and display_date_short; a JSON null for any of them is
     * turned into an error by the ?: throw in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val clientAdapter: JsonAdapter<Client> = moshi.adapter(Client::class.java, emptySet(), "client")
    /**
     * Serves both number and guest_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")
    private val nullableDestinationPointAdapter: JsonAdapter<DestinationPoint?> = moshi.adapter(DestinationPoint::class.java, emptySet(), "delivery")
    private val nullablePlaceAdapter: JsonAdapter<Place?> = moshi.adapter(Place::class.java, emptySet(), "place")
    /**
     * Requested with the primitive Double type for full_price and final_price, which must be
     * present and non-null; price uses the boxed type further down instead.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "fullPrice")
    private val courierStatusAdapter: JsonAdapter<CourierStatus> = moshi.adapter(CourierStatus::class.java, emptySet(), "state")
    /**
     * Serves both asap and courier_should_buy_order.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "asFastAsPossible")
    /**
     * The DateTime qualifier sits on the backing field because getFieldJsonQualifierAnnotations
     * reads it by field name, so the string two lines down must stay equal to this property's name
     * for Moshi to return the qualified ZonedDateTime adapter used for date_of_visit.
     */
    @field:DateTime
    private val zonedDateTimeAtDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, Types.getFieldJsonQualifierAnnotations(OrderJsonAdapter::class.java, "zonedDateTimeAtDateTimeAdapter"), "dateOfVisit")
    private val orderTypeAdapter: JsonAdapter<OrderType> = moshi.adapter(OrderType::class.java, emptySet(), "orderType")
    /**
     * javaObjectType requests the boxed java.lang.Double, matching the Double? that price may
     * hold.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "price")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "servicesText")
    private val orderPaymentTypeAdapter: JsonAdapter<OrderPaymentType> = moshi.adapter(OrderPaymentType::class.java, emptySet(), "paymentType")
    private val courierFlowResponseAdapter: JsonAdapter<CourierFlowResponse> = moshi.adapter(CourierFlowResponse::class.java, emptySet(), "courierFlow")

    override fun toString(): String = "GeneratedJsonAdapter(Order)"

    /**
     * The reader must be positioned at a JSON object, which beginObject consumes before any key is
     * read.
     */
    override fun fromJson(reader: JsonReader): Order {
        reader.beginObject()
        // Every slot starts null so that after the loop a null means the key never appeared, which
        // the constructor call then reports as missing.
        var id: String? = null
        var client: Client? = null
        var number: Int? = null
        var destinationPoint: DestinationPoint? = null
        var place: Place? = null
        var displayDateFull: String? = null
        var displayDateShort: String? = null
        var fullPrice: Double? = null
        var state: CourierStatus? = null
        var asFastAsPossible: Boolean? = null
        var userCount: Int? = null
        var dateOfVisit: ZonedDateTime? = null
        var orderType: OrderType? = null
        var price: Double? = null
        var finalPrice: Double? = null
        var servicesText: String? = null
        var courierShouldBuyOrder: Boolean? = null
        var paymentType: OrderPaymentType? = null
        var courierFlow: CourierFlowResponse? = null
        // A repeated key simply overwrites the earlier value, so for {"id":"a","id":"b"} the Order
        // gets id b.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key holding JSON null fails at once through unexpectedNull, which
                // names both the Kotlin property and the JSON key, e.g. userCount and guest_count
                // on the branch for index 10.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> client = clientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client", "client", reader)
                2 -> number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                // For the nullable keys, a JSON null is stored as null, giving the same result as
                // leaving the key out.
                3 -> destinationPoint = nullableDestinationPointAdapter.fromJson(reader)
                4 -> place = nullablePlaceAdapter.fromJson(reader)
                5 -> displayDateFull = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayDateFull", "display_date_full", reader)
                6 -> displayDateShort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayDateShort", "display_date_short", reader)
                7 -> fullPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullPrice", "full_price", reader)
                8 -> state = courierStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "courier_state", reader)
                9 -> asFastAsPossible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asFastAsPossible", "asap", reader)
                10 -> userCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCount", "guest_count", reader)
                11 -> dateOfVisit = zonedDateTimeAtDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateOfVisit", "date_of_visit", reader)
                12 -> orderType = orderTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType", "order_type", reader)
                13 -> price = nullableDoubleAdapter.fromJson(reader)
                14 -> finalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalPrice", "final_price", reader)
                15 -> servicesText = nullableStringAdapter.fromJson(reader)
                16 -> courierShouldBuyOrder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courierShouldBuyOrder", "courier_should_buy_order", reader)
                17 -> paymentType = orderPaymentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentType", "payment_type", reader)
                18 -> courierFlow = courierFlowResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courierFlow", "courier_flow", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // an unknown key does not stop parsing.
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means a missing-property error is raised only after every key
        // has been read.
        reader.endObject()
        // Any required slot still null here means its key was never present; missingProperty
        // reports that case, distinct from the explicit-null error raised inside the loop.
        return Order(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                client = client ?: throw Util.missingProperty("client", "client", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader),
                delivery = destinationPoint,
                place = place,
                displayDateFull = displayDateFull
                        ?: throw Util.missingProperty("displayDateFull", "display_date_full", reader),
                displayDateShort = displayDateShort
                        ?: throw Util.missingProperty("displayDateShort", "display_date_short", reader),
                fullPrice = fullPrice
                        ?: throw Util.missingProperty("fullPrice", "full_price", reader),
                state = state ?: throw Util.missingProperty("state", "courier_state", reader),
                asFastAsPossible = asFastAsPossible
                        ?: throw Util.missingProperty("asFastAsPossible", "asap", reader),
                userCount = userCount
                        ?: throw Util.missingProperty("userCount", "guest_count", reader),
                dateOfVisit = dateOfVisit
                        ?: throw Util.missingProperty("dateOfVisit", "date_of_visit", reader),
                orderType = orderType
                        ?: throw Util.missingProperty("orderType", "order_type", reader),
                price = price,
                finalPrice = finalPrice
                        ?: throw Util.missingProperty("finalPrice", "final_price", reader),
                servicesText = servicesText,
                courierShouldBuyOrder = courierShouldBuyOrder
                        ?: throw Util.missingProperty("courierShouldBuyOrder", "courier_should_buy_order", reader),
                paymentType = paymentType
                        ?: throw Util.missingProperty("paymentType", "payment_type", reader),
                courierFlow = courierFlow
                        ?: throw Util.missingProperty("courierFlow", "courier_flow", reader)
        )
    }

    /**
     * Emits every property, nullable ones included, under the same JSON keys that fromJson matches
     * and in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: Order?) {
        // A null Order is rejected outright; writing a JSON null requires wrapping this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("client")
        clientAdapter.toJson(writer, value.client)
        writer.name("number")
        intAdapter.toJson(writer, value.number)
        writer.name("delivery")
        // delivery and place may be null and are handed to their nullable adapters unchanged, as
        // are price and servicesText further down.
        nullableDestinationPointAdapter.toJson(writer, value.delivery)
        writer.name("place")
        nullablePlaceAdapter.toJson(writer, value.place)
        writer.name("display_date_full")
        stringAdapter.toJson(writer, value.displayDateFull)
        writer.name("display_date_short")
        stringAdapter.toJson(writer, value.displayDateShort)
        writer.name("full_price")
        doubleAdapter.toJson(writer, value.fullPrice)
        writer.name("courier_state")
        courierStatusAdapter.toJson(writer, value.state)
        writer.name("asap")
        booleanAdapter.toJson(writer, value.asFastAsPossible)
        writer.name("guest_count")
        intAdapter.toJson(writer, value.userCount)
        writer.name("date_of_visit")
        zonedDateTimeAtDateTimeAdapter.toJson(writer, value.dateOfVisit)
        writer.name("order_type")
        orderTypeAdapter.toJson(writer, value.orderType)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value.price)
        writer.name("final_price")
        doubleAdapter.toJson(writer, value.finalPrice)
        writer.name("services_text")
        nullableStringAdapter.toJson(writer, value.servicesText)
        writer.name("courier_should_buy_order")
        booleanAdapter.toJson(writer, value.courierShouldBuyOrder)
        writer.name("payment_type")
        orderPaymentTypeAdapter.toJson(writer, value.paymentType)
        writer.name("courier_flow")
        courierFlowResponseAdapter.toJson(writer, value.courierFlow)
        writer.endObject()
    }
}
