/*
 * Reads and writes Place as a JSON object with seven keys, using one adapter per value type built
 * from the Moshi instance given at construction. fromJson matches each key against options and
 * stores its value in a nullable local. It builds the Place only after the whole object is
 * consumed, so a missing required key is reported at the end, while a JSON null for one is
 * reported at once. toJson writes all seven keys in the same fixed order.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Place>() {
    /**
     * Positions in this list are the indices 0 to 6 in fromJson, so reordering it without changing
     * the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "latitude",
            "longitude",
            "address",
            "courier_instruction",
            "image"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Double, so a JSON null maps to null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "courierInstruction")

    private val nullableImagesAdapter: JsonAdapter<Images?> =
        moshi.adapter(Images::class.java, emptySet(), "logo")

    override fun toString(): String = "GeneratedJsonAdapter(Place)"

    override fun fromJson(reader: JsonReader): Place {
        var id: String? = null
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var address: String? = null
        var courierInstruction: String? = null
        var logo: Images? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id, name and address share stringAdapter and throw on a JSON null. If a key
                // repeats, the last value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> latitude = nullableDoubleAdapter.fromJson(reader)
                3 -> longitude = nullableDoubleAdapter.fromJson(reader)
                4 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                5 -> courierInstruction = nullableStringAdapter.fromJson(reader)
                6 -> logo = nullableImagesAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so the name is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in the order id, name, address, so {"name":"A"} fails naming
        // id. The four optional fields stay null when absent.
        return Place(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            latitude = latitude,
            longitude = longitude,
            address = address ?: throw Util.missingProperty("address", "address", reader),
            courierInstruction = courierInstruction,
            logo = logo
        )
    }

    override fun toJson(writer: JsonWriter, value_: Place?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("courier_instruction")
        nullableStringAdapter.toJson(writer, value_.courierInstruction)
        writer.name("image")
        nullableImagesAdapter.toJson(writer, value_.logo)
        writer.endObject()
    }
}
