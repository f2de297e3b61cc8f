/*
 * Converts OrderActionRadioElementResponse to and from JSON objects with the keys value, name and
 * comment. fromJson reads the keys in any order. It matches each key against options and fills a
 * nullable local, then builds the object only after endObject, so a missing key shows up as a
 * missingProperty error at the end. Both string keys share one String adapter, while comment goes
 * through Moshi's RadioAvailability adapter. toJson writes the three keys in a fixed order and
 * refuses a null object.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OrderActionRadioElementResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderActionRadioElementResponse>() {

    /**
     * selectName returns the position of a key in this list, so this order must match the 0, 1 and
     * 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "name", "comment")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    private val commentAdapter: JsonAdapter<RadioAvailability> =
        moshi.adapter(RadioAvailability::class.java, emptySet(), "comment")

    override fun toJson(writer: JsonWriter, value_: OrderActionRadioElementResponse?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrderActionRadioElementResponse? {
        var value: String? = null
        var name: String? = null
        var comment: RadioAvailability? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null for any of
            // the three keys throws at once through unexpectedNull.
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "value__", "value", reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name", "name", reader
                )
                2 -> comment = commentAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "comment", "comment", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderActionRadioElementResponse(
            value = value ?: throw missingProperty("value__", "value", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            comment = comment ?: throw missingProperty("comment", "comment", reader),
        )
    }

    /**
     * 50 is only the starting capacity, and the 53-character label simply grows the builder past
     * it.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter").append('(').append("OrderActionRadioElementResponse").append(')')
    }
}
