/*
 * Converts OrderModificatorResponse to and from a JSON object with the keys "name" and "options",
 * using Moshi. The constructor resolves one adapter per field from the given Moshi. fromJson reads
 * the object key by key into local variables and then builds the response, while toJson writes
 * both keys in a fixed order. Both fields are required, so a JSON null or a missing key fails with
 * a Moshi data exception.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderModificatorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderModificatorResponse>() {
  /**
   * The order of these names fixes the indexes that selectName returns, so it must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "options")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val optionsListAdapter: JsonAdapter<List<OrderModificatorOptionsResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderModificatorOptionsResponse::class.java), emptySet(), "options")

  override fun toString(): String =
      buildString(46) {
          append("GeneratedJsonAdapter(").append("OrderModificatorResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): OrderModificatorResponse {
    var name: String? = null
    var options_: List<OrderModificatorOptionsResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> name = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> options_ = this.optionsListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("options_", "options", reader)
        -1 -> {
          // Unknown keys are skipped along with their values, and a repeated known key overwrites
          // the earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderModificatorResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        options = options_ ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderModificatorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("options")
    this.optionsListAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
