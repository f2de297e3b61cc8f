/*
 * Reads and writes FCMToken as a JSON object with one string key, token. fromJson keeps the token
 * value, skips every other key and builds the object once the reader leaves it. toJson rejects a
 * null value and writes the single key.
 */
package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER TO JSON
 */
class FCMTokenJsonAdapter(moshi: Moshi) : JsonAdapter<FCMToken>() {

    private val options =
        JsonReader.Options.of("token")

    /**
     * Adapters for properties
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): FCMToken {
        reader.beginObject()
        var tokenValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for token throws at once; repeated token keys leave the last one.
                0 -> tokenValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "token", "token", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An object without token, such as {"id": 1}, throws naming token.
        return FCMToken(
            tokenValue ?: throw Util.missingProperty(
                "token", "token", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, token: FCMToken?) {
        if (token == null) {
            // Nullable input must be wrapped with nullSafe; a bare null here throws before
            // anything is written.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("token")

        stringAdapter.toJson(writer, token.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FCMToken)"
    }
}
