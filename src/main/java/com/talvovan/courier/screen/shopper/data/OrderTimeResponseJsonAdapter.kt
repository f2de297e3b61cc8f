/*
 * Maps OrderTimeResponse to and from a JSON object with one required key, display_time. fromJson
 * skips every other key and fails if display_time is absent or null; toJson writes just that key.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OrderTimeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderTimeResponse>() {

  /**
   * Index 0 here is the branch that selectName matches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "displayTime")

  override fun fromJson(reader: JsonReader): OrderTimeResponse {
    reader.beginObject()
    var displayTime: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected at once, while a missing key is caught after the loop, so
        // {} and {"display_time":null} fail with different errors.
        0 -> displayTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "displayTime", "display_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderTimeResponse(
        displayTime = displayTime ?: throw Util.missingProperty("displayTime", "display_time",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderTimeResponse?) {
    // A null value must go through nullSafe(); writing one here throws.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_time")
    stringAdapter.toJson(writer, value.displayTime)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("OrderTimeResponse").append(')') }
}
