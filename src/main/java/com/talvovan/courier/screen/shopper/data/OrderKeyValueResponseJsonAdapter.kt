/*
 * Maps OrderKeyValueResponse to and from a JSON object with the names key and value. fromJson
 * reads them in any order and skips unknown names. It requires key to be present and non-null,
 * while value may be absent or null. toJson writes key and then value.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderKeyValueResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderKeyValueResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")
    /**
     * This adapter is typed non-null, but fromJson still checks its result, because a JSON null
     * can be returned for the key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "key"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "value"
    )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OrderKeyValueResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderKeyValueResponse {
        var key: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    // For {"key":null} this throws with the reader's path instead of storing null.
                    key = result ?: throw Util.unexpectedNull("key", "key", reader)
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"value":"x"} the key never appeared, so missingProperty throws here and no object
        // is built.
        return OrderKeyValueResponse(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderKeyValueResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
