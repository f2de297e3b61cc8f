/*
 * Reads and writes CourierLocation as a JSON object with numeric keys longitude and latitude. One
 * primitive double adapter serves both. fromJson fills nullable locals while scanning names, skips
 * other keys and builds the location after the object closes. toJson writes longitude first, then
 * latitude.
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
class CourierLocationJsonAdapter(moshi: Moshi) : JsonAdapter<CourierLocation>() {

    private val options =
        JsonReader.Options.of("longitude", "latitude")

    /**
     * Adapters for properties
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "longitude")

    override fun fromJson(reader: JsonReader): CourierLocation {
        reader.beginObject()
        var longitudeValue: Double? = null
        var latitudeValue: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> longitudeValue = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "longitude", "longitude", reader
                    )
                1 -> latitudeValue = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "latitude", "latitude", reader
                    )
                -1 -> {
                    // Other keys are skipped together with their values, so an extra field such as
                    // accuracy is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing coordinate throws rather than defaulting, so {"latitude": 1.5} fails and names
        // longitude.
        return CourierLocation(
            longitudeValue
                ?: throw Util.missingProperty(
                    "longitude", "longitude", reader
                ),
            latitudeValue
                ?: throw Util.missingProperty(
                    "latitude", "latitude", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, location: CourierLocation?) {
        if (location == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("longitude")

        // Keys are written longitude first, then latitude, whatever order they had on input.
        doubleAdapter.toJson(writer, location.longitude)
        writer.name("latitude")

        doubleAdapter.toJson(writer, location.latitude)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CourierLocation)"
    }
}
