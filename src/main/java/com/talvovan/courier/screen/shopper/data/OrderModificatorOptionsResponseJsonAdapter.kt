/*
 * Reads and writes OrderModificatorOptionsResponse as a JSON object with a required name and an
 * optional price. fromJson loops over the keys in any order, skips unknown ones and builds the
 * object after endObject. toJson writes name and then price.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderModificatorOptionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderModificatorOptionsResponse>() {
    /**
     * Index 0 for name and index 1 for price match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "price")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "price"
    )

    /**
     * The capacity of 54 covers the 53 characters of the returned text.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("OrderModificatorOptionsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderModificatorOptionsResponse {
        var name: String? = null
        var price: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    name = result ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    // A JSON null or a missing price both leave price null; a repeated price key
                    // keeps its last value.
                    price = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input {"price":"5"} with no name throws here, while {"name":"x"} yields an object whose
        // price is null.
        return OrderModificatorOptionsResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            price = price
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderModificatorOptionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
