/*
 * Reads and writes RefreshTokenData as a JSON object whose only known key is "data". The inner
 * object is delegated to the RefreshUserData adapter taken from the given Moshi. Other keys are
 * skipped. A null "data" fails while it is being read, and a missing one fails after the object
 * ends.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshTokenData>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("data")

    private val refreshUserDataAdapter: JsonAdapter<RefreshUserData> =
        moshi.adapter(RefreshUserData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenData)"

    override fun fromJson(reader: JsonReader): RefreshTokenData {
        var data_: RefreshUserData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "data" appears twice, the second value replaces the first.
                0 -> data_ = refreshUserDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RefreshTokenData(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null value throws here, so writing null needs this adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RefreshTokenData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        refreshUserDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
