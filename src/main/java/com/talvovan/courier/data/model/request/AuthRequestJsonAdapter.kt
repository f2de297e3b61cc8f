/*
 * Reads and writes AuthRequest as a JSON object with one string key, phone. fromJson matches names
 * against the options table, keeps the phone value and skips every other key. It builds the
 * request only after the object ends. toJson writes the single key.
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
class AuthRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AuthRequest>() {

    /**
     * Index 0 of this table is what selectName returns for phone; an unknown name gives -1.
     */
    private val options =
        JsonReader.Options.of("phone")

    /**
     * Adapters for properties
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): AuthRequest {
        reader.beginObject()
        var phoneValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for phone throws at once instead of being stored; a key seen twice
                // keeps its last value.
                0 -> phoneValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "phone", "phone", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Throws, naming phone, if the key never appeared, for example with {}.
        return AuthRequest(
            phoneValue ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: AuthRequest?) {
        if (request == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("phone")

        stringAdapter.toJson(writer, request.phone)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthRequest)"
    }
}
