/*
 * Converts OrderActionEstimationResponse to and from JSON with Moshi's streaming API. fromJson
 * reads one object, keeps each of the five known keys in a nullable temporary and skips unknown
 * keys. It then requires all five before building the model. toJson writes the five keys in the
 * same order as the options list.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OrderActionEstimationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderActionEstimationResponse>() {

    /**
     * selectName maps these names to indices 0 to 4, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("value", "title", "subtitle", "is_default", "style")

    /**
     * Shared by value, title and subtitle.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * Uses the primitive boolean type, so is_default must be a JSON true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDefault")

    private val styleAdapter: JsonAdapter<EstimationStyle> =
        moshi.adapter(EstimationStyle::class.java, emptySet(), "style")

    override fun fromJson(reader: JsonReader): OrderActionEstimationResponse {
        var valueTmp: String? = null
        var titleTmp: String? = null
        var subtitleTmp: String? = null
        var isDefaultTmp: Boolean? = null
        var styleTmp: EstimationStyle? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name (skip)
                    reader.skipName()
                    reader.skipValue()
                }

                // Errors for this field use "value__" as the property name and "value" as the JSON
                // key.
                0 -> valueTmp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)

                1 -> titleTmp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> subtitleTmp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)

                3 -> isDefaultTmp = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDefault", "is_default", reader)

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                4 -> styleTmp = styleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("style", "style", reader)
            }
        }
        reader.endObject()

        // Checks run in constructor order. An object with only "style" therefore fails on value
        // first.
        return OrderActionEstimationResponse(
            value = valueTmp
                ?: throw Util.missingProperty("value__", "value", reader),
            title = titleTmp
                ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitleTmp
                ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            isDefault = isDefaultTmp
                ?: throw Util.missingProperty("isDefault", "is_default", reader),
            style = styleTmp ?: throw Util.missingProperty("style", "style", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderActionEstimationResponse?) {
        // The adapter accepts no null value. Callers that need null must wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("is_default")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderActionEstimationResponse)"
}
