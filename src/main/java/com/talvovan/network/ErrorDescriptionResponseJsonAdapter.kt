/*
 * Moshi adapter for ErrorDescriptionResponse that reads the "code" and "message" fields through
 * per-type adapters and writes them back in that order. Both fields are required: an explicit JSON
 * null fails while that field is read, whereas an absent field fails only after the whole object
 * is consumed.
 */
package com.talvovan.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ErrorDescriptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorDescriptionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ErrorDescriptionResponse {
        reader.beginObject()
        var code: Int? = null
        var message: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, 0 for "code" and 1 for
            // "message", or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    code = codeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    message = messageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // code is checked before message, so {"message":"x"} and {} both report the missing code.
        return ErrorDescriptionResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; wrapping the adapter with
     * nullSafe handles nulls before this is reached.
     */
    override fun toJson(writer: JsonWriter, value_: ErrorDescriptionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorDescriptionResponse)"
}
