/*
 * Moshi adapter for ErrorResponse that maps the JSON names "success", "status_code" and "error"
 * onto the class's fields, giving each value to its own adapter. Only "error" is required; the
 * other two stay null when absent or given as JSON null.
 */
package com.talvovan.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "status_code", "error")

    /**
     * Boxed Java types let the adapter yield null for a JSON null instead of failing as a
     * primitive would.
     */
    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "success")

    private val statusCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "statusCode")

    /**
     * The nested error object is parsed by the ErrorDescriptionResponse adapter, so its own code
     * and message rules apply inside it.
     */
    private val errorAdapter: JsonAdapter<ErrorDescriptionResponse> = moshi.adapter(ErrorDescriptionResponse::class.java,
            emptySet(), "error")

    override fun fromJson(reader: JsonReader): ErrorResponse {
        reader.beginObject()
        var success: Boolean? = null
        var statusCode: Int? = null
        var error: ErrorDescriptionResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = successAdapter.fromJson(reader)
                1 -> statusCode = statusCodeAdapter.fromJson(reader)
                // Unlike the two fields above, a JSON null for "error" fails at once.
                2 -> error = errorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("error", "error", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With "error" absent, e.g. {"success":false,"status_code":500}, construction fails with a
        // missing-property error even though the other fields parsed.
        return ErrorResponse(
            success = success,
            statusCode = statusCode,
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value_.success)
        writer.name("status_code")
        statusCodeAdapter.toJson(writer, value_.statusCode)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"
}
