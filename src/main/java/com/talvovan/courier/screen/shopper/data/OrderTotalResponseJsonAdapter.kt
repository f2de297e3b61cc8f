/*
 * Maps OrderTotalResponse to and from JSON by delegating each of its three required keys to the
 * adapter for its type. The nested total_numeric object therefore goes through
 * OrderTotalNumericResponse's own adapter. fromJson collects the keys in any order, skips unknown
 * ones and fails if any of the three is absent or null. toJson writes them in a fixed order.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OrderTotalResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderTotalResponse>() {

  /**
   * Indices 0 to 2 correspond to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "total_numeric",
      "details")

  /**
   * Used only for the total entry; the details list gets its own adapter, which parses each
   * element as OrderKeyValueResponse.
   */
  private val keyValueResponseAdapter: JsonAdapter<OrderKeyValueResponse> =
      moshi.adapter(OrderKeyValueResponse::class.java, emptySet(), "total")

  private val totalNumericResponseAdapter: JsonAdapter<OrderTotalNumericResponse> =
      moshi.adapter(OrderTotalNumericResponse::class.java, emptySet(), "totalNumeric")

  private val detailsAdapter: JsonAdapter<List<OrderKeyValueResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderKeyValueResponse::class.java),
      emptySet(), "details")

  override fun fromJson(reader: JsonReader): OrderTotalResponse {
    reader.beginObject()
    var total: OrderKeyValueResponse? = null
    var totalNumeric: OrderTotalNumericResponse? = null
    var details: List<OrderKeyValueResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = keyValueResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
            "total", reader)
        1 -> totalNumeric = totalNumericResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalNumeric", "total_numeric", reader)
        // An empty details array is accepted, but a null one is rejected here.
        2 -> details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
            "details", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required key is checked again after the loop, because a key that never appeared leaves
    // its variable null without passing through the unexpectedNull check.
    return OrderTotalResponse(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        totalNumeric = totalNumeric ?: throw Util.missingProperty("totalNumeric", "total_numeric",
            reader),
        details = details ?: throw Util.missingProperty("details", "details", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderTotalResponse?) {
    // Writing a null response throws; callers wrap the adapter in nullSafe() to emit JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    keyValueResponseAdapter.toJson(writer, value.total)
    writer.name("total_numeric")
    totalNumericResponseAdapter.toJson(writer, value.totalNumeric)
    writer.name("details")
    detailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OrderTotalResponse").append(')') }
}
