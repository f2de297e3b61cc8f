/*
 * Converts the AuthData envelope, a JSON object with a data object and a success boolean, in both
 * directions. Parsing the data value is delegated to whatever Auth adapter Moshi supplies, so the
 * rules for the nested fields live in that adapter. Both keys are required and must be non-null,
 * unknown keys are skipped, and writing emits data before success.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthDataJsonAdapter(moshi: Moshi) : JsonAdapter<AuthData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "success")
    /**
     * The nested Auth value is looked up through Moshi, not constructed directly, so any Auth
     * adapter registered with that Moshi is used.
     */
    private val authAdapter: JsonAdapter<Auth> = moshi.adapter(Auth::class.java, emptySet(), "data")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "success")

    override fun toString(): String = "GeneratedJsonAdapter(AuthData)"

    override fun fromJson(reader: JsonReader): AuthData {
        var data_: Auth? = null
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data_ = authAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data", reader
                )
                // success must be a JSON true or false; a null value throws here, and a missing
                // key throws after the loop.
                1 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "success",
                    "success", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The payload {"success":true} with no data fails at this point, naming data_ as the
        // missing property.
        return AuthData(
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        authAdapter.toJson(writer, value.data)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }
}
