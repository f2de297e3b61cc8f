/*
 * Converts OrderClientResponse to and from a JSON object with the keys display_name and
 * can_show_number. fromJson fills two nullable locals while it scans the keys, skipping unknown
 * ones, and builds the object after endObject. Either key being missing or set to JSON null
 * throws. toJson writes both keys in that order and rejects a null object.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OrderClientResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderClientResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("display_name", "can_show_number")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "displayName")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "canShowNumber")

    override fun toJson(writer: JsonWriter, value_: OrderClientResponse?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("can_show_number")
        booleanAdapter.toJson(writer, value_.canShowNumber)
        writer.endObject()
    }

    /**
     * Returns a fully built object or throws, so the nullable return type never actually yields
     * null here.
     */
    override fun fromJson(reader: JsonReader): OrderClientResponse? {
        var displayName: String? = null
        var canShowNumber: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"display_name":"A","x":1}, the key x maps to -1 and is skipped. can_show_number
            // is then still null after the loop, so missingProperty throws.
            when (reader.selectName(options)) {
                0 -> displayName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "displayName", "display_name", reader
                )
                1 -> canShowNumber = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "canShowNumber", "can_show_number", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderClientResponse(
            displayName = displayName ?: throw missingProperty(
                "displayName", "display_name", reader
            ),
            canShowNumber = canShowNumber ?: throw missingProperty(
                "canShowNumber", "can_show_number", reader
            )
        )
    }

    /**
     * 45 is only the starting capacity for the 41-character label.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter").append('(').append("OrderClientResponse").append(')')
    }
}
