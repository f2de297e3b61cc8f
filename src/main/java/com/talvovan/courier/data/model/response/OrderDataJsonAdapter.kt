/*
 * Reads and writes OrderData as a JSON object with the keys data and success. It hands the list to
 * a Moshi List<Order> adapter and the flag to a Boolean adapter. Both keys are required: an
 * explicit null or a missing key throws an error that names the property and the JSON key.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "success")

  /**
   * Builds the List<Order> type at runtime because generic type arguments are erased; each element
   * goes through whatever Order adapter Moshi resolves.
   */
  private val listOfOrderAdapter: JsonAdapter<List<Order>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Order::class.java), emptySet(),
      "data")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "success")

  override fun toString(): String = "GeneratedJsonAdapter(OrderData)"

  override fun fromJson(reader: JsonReader): OrderData {
    var data_: List<Order>? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for data fails here, while the object is still being read, not after it
        // ends.
        0 -> data_ = listOfOrderAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        1 -> success = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("success", "success", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is caught only after the object is closed; for example, {"data":[]} throws
    // missingProperty for success.
    return OrderData(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfOrderAdapter.toJson(writer, value_.data)
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
