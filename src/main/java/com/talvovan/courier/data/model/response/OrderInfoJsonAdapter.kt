/*
 * Converts OrderInfo to and from JSON objects with Moshi, mapping each snake_case key to a Kotlin
 * property. The constructor asks Moshi for one delegate adapter per value type, and each delegate
 * is reused for every key of that type. fromJson matches the object's keys against the options
 * table and stores each value in a local variable. It builds OrderInfo only after the object
 * closes, so every required property can be checked at that point. toJson writes the same 25 keys
 * back, in the table's order, from a non-null OrderInfo.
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

class OrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInfo>() {
  /**
   * selectName returns a key's position in this list, so this order must match the numbered
   * branches in fromJson. Reordering or inserting a key without renumbering those branches sends
   * values to the wrong property. For example, "to_address" is position 4 and lands in delivery.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "courier_state", "number", "place", "to_address", "from_address", "change_amount",
      "services", "display_date_full", "display_date_short", "full_price", "final_price",
      "date_of_finish_cooking", "asap", "guest_count", "order_type", "date_of_visit",
      "payment_type", "comment", "client", "price", "services_text", "courier_should_buy_order",
      "tasks", "currency"
  )

  /**
   * Shared by id, display_date_full and display_date_short. The trailing string is a label Moshi
   * uses when it reports a failed lookup; it is not a JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val courierStatusAdapter: JsonAdapter<CourierStatus> =
      moshi.adapter(CourierStatus::class.java, emptySet(), "state")

  /**
   * Int::class.java is the primitive type. It is used for number and guest_count, which must both
   * be present and non-null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "number")

  private val nullablePlaceAdapter: JsonAdapter<Place?> =
      moshi.adapter(Place::class.java, emptySet(), "place")

  /**
   * Reads both to_address and from_address, so the "delivery" label also covers startPoint.
   */
  private val nullableDestinationPointAdapter: JsonAdapter<DestinationPoint?> =
    moshi.adapter(DestinationPoint::class.java, emptySet(), "delivery")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null for change_amount becomes
   * null instead of an error, unlike intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "changeAmount")

  /**
   * Non-null: a services key holding null, or no services key at all, makes fromJson throw.
   */
  private val listOfOrderedDishAdapter: JsonAdapter<List<OrderedDish>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, OrderedDish::class.java), emptySet(), "services")

  /**
   * Shared by full_price, final_price and price, all of which are required.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "fullPrice")

  /**
   * The DateTime qualifier is placed on the backing field so that getFieldJsonQualifierAnnotations
   * can find it by the field name passed as a string below. Renaming this property without
   * updating that string breaks the lookup when the adapter is constructed. Both
   * date_of_finish_cooking and date_of_visit go through this adapter.
   */
  @field:DateTime
  private val zonedDateTimeAtDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
      ZonedDateTime::class.java,
      Types.getFieldJsonQualifierAnnotations(OrderInfoJsonAdapter::class.java, "zonedDateTimeAtDateTimeAdapter"), "cookingFinishDate")

  /**
   * Used for asap and courier_should_buy_order, both of which are required.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "asFastAsPossible")

  private val orderTypeAdapter: JsonAdapter<OrderType> = moshi.adapter(OrderType::class.java,
      emptySet(), "orderType")

  private val orderPaymentTypeAdapter: JsonAdapter<OrderPaymentType> =
      moshi.adapter(OrderPaymentType::class.java, emptySet(), "paymentType")

  /**
   * Shared by comment, services_text and currency, each of which may be absent or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val clientAdapter: JsonAdapter<Client> = moshi.adapter(Client::class.java, emptySet(),
      "client")

  /**
   * Unlike services, the tasks list may be absent or null, and is then passed to OrderInfo as
   * null.
   */
  private val nullableListOfCourierTaskAdapter: JsonAdapter<List<CourierTask>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CourierTask::class.java),
          emptySet(), "courierTasks")

  override fun toString(): String = "GeneratedJsonAdapter(OrderInfo)"

  /**
   * Collects each key's value into a nullable local because keys may arrive in any order. A
   * required key holding JSON null fails at once with unexpectedNull. A required key that never
   * appears fails with missingProperty once the object closes. Both errors name the Kotlin
   * property, the JSON key and the reader's path. Optional properties stay null when absent. If a
   * key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): OrderInfo {
    var id: String? = null
    var state: CourierStatus? = null
    var number: Int? = null
    var place: Place? = null
    var delivery: DestinationPoint? = null
    var startPoint: DestinationPoint? = null
    var changeAmount: Int? = null
    var services: List<OrderedDish>? = null
    var displayDateFull: String? = null
    var displayDateShort: String? = null
    var fullPrice: Double? = null
    var finalPrice: Double? = null
    var cookingFinishDate: ZonedDateTime? = null
    var asFastAsPossible: Boolean? = null
    var userCount: Int? = null
    var orderType: OrderType? = null
    var visitDate: ZonedDateTime? = null
    var paymentType: OrderPaymentType? = null
    var comment: String? = null
    var client: Client? = null
    var price: Double? = null
    var servicesText: String? = null
    var courierShouldBuyOrder: Boolean? = null
    var courierTasks: List<CourierTask>? = null
    var currency: String? = null
    // beginObject throws if the current value is not a JSON object, so a top-level array or null
    // never reaches the loop.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> state = courierStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
            "courier_state", reader)
        2 -> number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
            reader)
        3 -> place = nullablePlaceAdapter.fromJson(reader)
        4 -> delivery = nullableDestinationPointAdapter.fromJson(reader)
        // from_address fills startPoint, while to_address fills delivery.
        5 -> startPoint = nullableDestinationPointAdapter.fromJson(reader)
        6 -> changeAmount = nullableIntAdapter.fromJson(reader)
        7 -> services = listOfOrderedDishAdapter.fromJson(reader) ?: throw Util.unexpectedNull("services",
            "services", reader)
        8 -> displayDateFull = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "displayDateFull", "display_date_full", reader)
        9 -> displayDateShort = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "displayDateShort", "display_date_short", reader)
        10 -> fullPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullPrice",
            "full_price", reader)
        11 -> finalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalPrice",
            "final_price", reader)
        12 -> cookingFinishDate = zonedDateTimeAtDateTimeAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("cookingFinishDate", "date_of_finish_cooking", reader)
        13 -> asFastAsPossible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "asFastAsPossible", "asap", reader)
        // guest_count is stored as userCount.
        14 -> userCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCount",
            "guest_count", reader)
        15 -> orderType = orderTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType",
            "order_type", reader)
        16 -> visitDate = zonedDateTimeAtDateTimeAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("visitDate", "date_of_visit", reader)
        17 -> paymentType = orderPaymentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentType", "payment_type", reader)
        18 -> comment = nullableStringAdapter.fromJson(reader)
        19 -> client = clientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client", "client",
            reader)
        20 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        21 -> servicesText = nullableStringAdapter.fromJson(reader)
        // Non-null boolean: both null and absence fail, unlike the optional strings around it.
        22 -> courierShouldBuyOrder = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("courierShouldBuyOrder", "courier_should_buy_order", reader)
        23 -> courierTasks = nullableListOfCourierTaskAdapter.fromJson(reader)
        24 -> currency = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName must run before skipValue
          // discards the value, which may be a whole nested object or array.
          reader.skipValue()
        }
      }
    }
    // Closing the object first leaves the reader past the closing brace for whatever reads next.
    reader.endObject()
    // Every non-null constructor parameter is checked here with missingProperty. For example, a
    // payload lacking "client" throws here even if every other key was read.
    return OrderInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        state = state ?: throw Util.missingProperty("state", "courier_state", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
        place = place,
        delivery = delivery,
        startPoint = startPoint,
        changeAmount = changeAmount,
        services = services ?: throw Util.missingProperty("services", "services", reader),
        displayDateFull = displayDateFull ?: throw Util.missingProperty("displayDateFull",
            "display_date_full", reader),
        displayDateShort = displayDateShort ?: throw Util.missingProperty("displayDateShort",
            "display_date_short", reader),
        fullPrice = fullPrice ?: throw Util.missingProperty("fullPrice", "full_price", reader),
        finalPrice = finalPrice ?: throw Util.missingProperty("finalPrice", "final_price", reader),
        cookingFinishDate = cookingFinishDate ?: throw Util.missingProperty("cookingFinishDate",
            "date_of_finish_cooking", reader),
        asFastAsPossible = asFastAsPossible ?: throw Util.missingProperty("asFastAsPossible", "asap",
            reader),
        userCount = userCount ?: throw Util.missingProperty("userCount", "guest_count", reader),
        orderType = orderType ?: throw Util.missingProperty("orderType", "order_type", reader),
        visitDate = visitDate ?: throw Util.missingProperty("visitDate", "date_of_visit", reader),
        paymentType = paymentType ?: throw Util.missingProperty("paymentType", "payment_type", reader),
        comment = comment,
        client = client ?: throw Util.missingProperty("client", "client", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        servicesText = servicesText,
        courierShouldBuyOrder = courierShouldBuyOrder ?: throw
        Util.missingProperty("courierShouldBuyOrder", "courier_should_buy_order", reader),
        courierTasks = courierTasks,
        currency = currency
    )
  }

  /**
   * Writes all 25 keys in the options order, using the same delegate adapters as fromJson. A null
   * OrderInfo is rejected outright, so callers that need to write null must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: OrderInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("courier_state")
    courierStatusAdapter.toJson(writer, value.state)
    writer.name("number")
    intAdapter.toJson(writer, value.number)
    writer.name("place")
    nullablePlaceAdapter.toJson(writer, value.place)
    // delivery is written as to_address and startPoint as from_address, mirroring fromJson.
    writer.name("to_address")
    nullableDestinationPointAdapter.toJson(writer, value.delivery)
    writer.name("from_address")
    nullableDestinationPointAdapter.toJson(writer, value.startPoint)
    writer.name("change_amount")
    nullableIntAdapter.toJson(writer, value.changeAmount)
    writer.name("services")
    listOfOrderedDishAdapter.toJson(writer, value.services)
    writer.name("display_date_full")
    stringAdapter.toJson(writer, value.displayDateFull)
    writer.name("display_date_short")
    stringAdapter.toJson(writer, value.displayDateShort)
    writer.name("full_price")
    doubleAdapter.toJson(writer, value.fullPrice)
    writer.name("final_price")
    doubleAdapter.toJson(writer, value.finalPrice)
    writer.name("date_of_finish_cooking")
    zonedDateTimeAtDateTimeAdapter.toJson(writer, value.cookingFinishDate)
    writer.name("asap")
    booleanAdapter.toJson(writer, value.asFastAsPossible)
    writer.name("guest_count")
    intAdapter.toJson(writer, value.userCount)
    writer.name("order_type")
    orderTypeAdapter.toJson(writer, value.orderType)
    writer.name("date_of_visit")
    zonedDateTimeAtDateTimeAdapter.toJson(writer, value.visitDate)
    writer.name("payment_type")
    orderPaymentTypeAdapter.toJson(writer, value.paymentType)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("client")
    clientAdapter.toJson(writer, value.client)
    writer.name("price")
    doubleAdapter.toJson(writer, value.price)
    writer.name("services_text")
    nullableStringAdapter.toJson(writer, value.servicesText)
    writer.name("courier_should_buy_order")
    booleanAdapter.toJson(writer, value.courierShouldBuyOrder)
    // courierTasks is written under the key tasks, which is position 23 in options.
    writer.name("tasks")
    nullableListOfCourierTaskAdapter.toJson(writer, value.courierTasks)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.endObject()
  }
}
