/*
 * Reads and writes OrderItemImagesResponse as a JSON object with two required string keys.
 * fromJson collects them in any order, skips unknown keys and builds the object only after
 * endObject. toJson writes thumbnail and then image_900.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderItemImagesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderItemImagesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("thumbnail", "image_900")
    /**
     * One non-null string adapter serves both fields, because both are required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "thumbnail"
    )

    /**
     * The capacity is an initial size; the builder grows past 41 to hold the 45-character text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OrderItemImagesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderItemImagesResponse {
        var thumbnail: String? = null
        var image900: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    // An explicit null fails here with the reader's path, while a missing key is
                    // caught after the loop by missingProperty.
                    thumbnail = result ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
                }
                1 -> {
                    val result = stringAdapter.fromJson(reader)
                    image900 = result ?: throw Util.unexpectedNull("image900", "image_900", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required, so input such as {"thumbnail":"a"} throws here for image_900.
        return OrderItemImagesResponse(
            thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
            image900 = image900 ?: throw Util.missingProperty("image900", "image_900", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderItemImagesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("image_900")
        stringAdapter.toJson(writer, value_.image900)
        writer.endObject()
    }
}
