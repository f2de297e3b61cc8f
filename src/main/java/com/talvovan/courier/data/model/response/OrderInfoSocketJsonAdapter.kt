/*
 * Converts OrderInfoSocket to and from JSON, nesting the order object under the "order" key and
 * handing it to Moshi's OrderInfo adapter. fromJson reads the four keys in any order into locals
 * and builds the event after the object closes. toJson writes them back in the table's order.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderInfoSocketJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInfoSocket>() {
  /**
   * Positions 0 to 3 match the branches in fromJson, so this list and the when must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "order", "type", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The adapter Moshi supplies for OrderInfo parses the nested object, so its own required-key
   * rules apply inside "order".
   */
  private val orderInfoAdapter: JsonAdapter<OrderInfo> = moshi.adapter(OrderInfo::class.java,
      emptySet(), "order")

  private val eventTypeAdapter: JsonAdapter<EventType> = moshi.adapter(EventType::class.java,
      emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(OrderInfoSocket)"

  override fun fromJson(reader: JsonReader): OrderInfoSocket {
    var id: String? = null
    var order: OrderInfo? = null
    var type: EventType? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> order = orderInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        2 -> type = eventTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // text shares stringAdapter with id, and both are required and non-null.
        3 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is not consumed by selectName, hence skipName before skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty here, after endObject, while a JSON null already threw
    // inside the loop.
    return OrderInfoSocket(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  /**
   * A null event throws; wrap this adapter with nullSafe to allow writing null.
   */
  override fun toJson(writer: JsonWriter, value: OrderInfoSocket?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("order")
    orderInfoAdapter.toJson(writer, value.order)
    writer.name("type")
    eventTypeAdapter.toJson(writer, value.type)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
