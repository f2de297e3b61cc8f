/*
 * Maps OrderServiceSubcategoryResponse to a JSON object keyed "name" and "items" and back, using
 * adapters that Moshi resolves once when the adapter is built. fromJson collects each known key
 * into a nullable local and constructs the response only after the closing brace, so the keys may
 * arrive in any order. toJson always emits name first, then items. Neither field may be null or
 * absent; either case throws during reading.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderServiceSubcategoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderServiceSubcategoryResponse>() {
  /**
   * Index 0 is name and index 1 is items, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "items")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val itemsListAdapter: JsonAdapter<List<OrderSubcategoryItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderSubcategoryItemResponse::class.java),
      emptySet(), "items")

  override fun toString(): String =
      buildString(48) {
          append("GeneratedJsonAdapter(").append("OrderServiceSubcategoryResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): OrderServiceSubcategoryResponse {
    var name: String? = null
    var items: List<OrderSubcategoryItemResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> name = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> items = this.itemsListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Any other key is ignored, and a duplicate key keeps its last value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderServiceSubcategoryResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  /**
   * A null value throws here instead of writing JSON null, so callers needing that must use
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: OrderServiceSubcategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("items")
    this.itemsListAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
