/*
 * Converts a Photo to and from a JSON object with the keys "thumbnail" and "original". Both keys
 * are read and written through one String adapter that accepts null. Reading walks the object's
 * keys once and keeps the last value seen for each key. Unknown keys are skipped together with
 * their values. Neither key is required, so an empty object {} gives a Photo with both fields
 * null.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Photo>() {
    /**
     * The order of this list fixes the indices 0 and 1 that fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("thumbnail", "original")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "thumbnail")

    override fun toString(): String = "GeneratedJsonAdapter(Photo)"

    override fun fromJson(reader: JsonReader): Photo {
        var thumbnail: String? = null
        var original: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> thumbnail = nullableStringAdapter.fromJson(reader)
                1 -> original = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Photo(
            thumbnail = thumbnail,
            original = original
        )
    }

    override fun toJson(writer: JsonWriter, value_: Photo?) {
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
