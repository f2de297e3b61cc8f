/*
 * Reads and writes OrderInfoData as a JSON object with one "data" key, and hands the inner object
 * to the OrderInfo adapter that Moshi supplies. fromJson skips unknown keys, and a repeated "data"
 * key overwrites the earlier value. A null or missing value throws with the reader's path.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderInfoDataJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInfoData>() {
  /**
   * selectName gives 0 for "data" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val orderInfoAdapter: JsonAdapter<OrderInfo> = moshi.adapter(OrderInfo::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): OrderInfoData {
    var data_: OrderInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            data_ = orderInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                reader)       }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // data_ is still null here only when no "data" key appeared.
    return OrderInfoData(
        data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderInfoData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    orderInfoAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderInfoData)"
}
