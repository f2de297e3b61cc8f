/*
 * Converts a NextStatus to and from a JSON object whose single recognised key is next_status,
 * handing the value itself to the OrderStatus adapter taken from the supplied Moshi. Reading walks
 * every key, keeps the last next_status value if the key repeats, skips all other keys, and throws
 * when next_status never appears. Writing emits exactly that one key.
 */
package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NextStatusJsonAdapter(moshi: Moshi) : JsonAdapter<NextStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("next_status")
    private val orderStatusAdapter: JsonAdapter<OrderStatus> =
        moshi.adapter(OrderStatus::class.java, emptySet(), "orderStatus")

    override fun toString(): String = "GeneratedJsonAdapter(NextStatus)"

    override fun fromJson(reader: JsonReader): NextStatus {
        var orderStatus: OrderStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here instead of being stored, so a null value and a
                // missing key both end in an exception, each with its own message.
                0 -> orderStatus = orderStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderStatus",
                    "next_status", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NextStatus(
            orderStatus ?: throw Util.missingProperty("orderStatus", "next_status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NextStatus?) {
        // This adapter refuses null; to write a nullable NextStatus, wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_status")
        orderStatusAdapter.toJson(writer, value.orderStatus)
        writer.endObject()
    }
}
