/*
 * Converts Images to and from a JSON object through Moshi. When reading, it matches each key
 * against a fixed name list and skips any other key. When writing, it emits both keys in a set
 * order.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Images>() {
  /**
   * selectName returns 0 for thumbnail and 1 for original, so reordering these names would swap
   * which field each branch fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "original")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "thumbnail")

  override fun toString(): String = "GeneratedJsonAdapter(Images)"

  override fun fromJson(reader: JsonReader): Images {
    // A key missing from the input leaves its field null, so {} parses to Images(null, null).
    var thumbnail: String? = null
    var original: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> thumbnail = nullableStringAdapter.fromJson(reader)
        1 -> original = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Images(
        thumbnail = thumbnail,
        original = original
    )
  }

  override fun toJson(writer: JsonWriter, value_: Images?) {
    // Writing needs a non-null value; wrapping the adapter with nullSafe() writes JSON null
    // instead of throwing this exception.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.name("original")
    nullableStringAdapter.toJson(writer, value_.original)
    writer.endObject()
  }
}
