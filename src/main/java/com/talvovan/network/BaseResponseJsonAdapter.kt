/*
 * Moshi adapter that reads and writes BaseResponse for one concrete T, handing the "data" value to
 * an adapter resolved from the supplied type argument. Reading walks the object's fields, skips
 * unknown ones, and rejects a null or absent "data".
 */
package com.talvovan.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

internal class BaseResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<BaseResponse<T>>() {
  init {
    // The single entry of types is the argument for T, e.g. User for BaseResponse<User>.
    require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0],
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): BaseResponse<T> {
    reader.beginObject()
    var data_: T? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = dataAdapter.fromJson(reader)
          // A JSON null here fails immediately, even if T is a nullable type.
          if (data_ == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" appears twice, the later value wins; if it never appears, this throws.
    if (data_ == null) {
      throw Util.missingProperty("data_", "data", reader)
    }
    return BaseResponse<T>(
          data = data_
        )
  }

  override fun toJson(writer: JsonWriter, value_: BaseResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BaseResponse)"
}
