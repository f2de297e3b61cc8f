/*
 * Converts between a JSON object and OrderInfoResponse using Moshi. fromJson reads keys in any
 * order into local variables, matching each key to an index through the options table, and builds
 * the object only after the closing brace is consumed. toJson writes all six names in a fixed
 * order. The nested objects go through adapters that Moshi supplies at construction, so it must be
 * able to resolve those types. screen_title and number must be present and non-null, while the
 * other four may be absent or null.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderInfoResponse>() {
    /**
     * The order of these names fixes the indexes that selectName returns, so reordering the list
     * without reordering the when branches in fromJson would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "screen_title",
        "headline",
        "number",
        "client",
        "time",
        "timer"
    )
    /**
     * Both required strings, screen_title and number, share this adapter; the third argument
     * labels the lookup and is not a JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "screenTitle"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "headline"
    )
    private val clientAdapter: JsonAdapter<OrderClientResponse> = moshi.adapter(
        OrderClientResponse::class.java,
        emptySet(), "client"
    )
    private val timeAdapter: JsonAdapter<OrderTimeResponse> = moshi.adapter(
        OrderTimeResponse::class.java,
        emptySet(), "time"
    )
    private val timerAdapter: JsonAdapter<TimerResponse> = moshi.adapter(
        TimerResponse::class.java,
        emptySet(), "timer"
    )

    /**
     * The capacity is an initial size only: "GeneratedJsonAdapter(" (21 characters) plus
     * "OrderInfoResponse" (17) plus ")" gives 39, which fits in 40.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OrderInfoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderInfoResponse {
        var screenTitle: String? = null
        var headline: String? = null
        var number: String? = null
        var client: OrderClientResponse? = null
        var time: OrderTimeResponse? = null
        var timer: TimerResponse? = null
        reader.beginObject()
        // A key that appears twice keeps its later value, because each branch simply reassigns its
        // variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here and reports the reader's path; a key that
                    // is missing is only caught after the loop.
                    screenTitle = result ?: throw Util.unexpectedNull("screenTitle", "screen_title", reader)
                }
                1 -> {
                    headline = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    val result = stringAdapter.fromJson(reader)
                    number = result ?: throw Util.unexpectedNull("number", "number", reader)
                }
                3 -> {
                    client = clientAdapter.fromJson(reader)
                }
                4 -> {
                    time = timeAdapter.fromJson(reader)
                }
                5 -> {
                    timer = timerAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required variable that is still null at this point means its key never appeared. An
        // optional one is null whether it was absent or an explicit null.
        return OrderInfoResponse(
            screenTitle = screenTitle ?: throw Util.missingProperty("screenTitle", "screen_title", reader),
            headline = headline,
            number = number ?: throw Util.missingProperty("number", "number", reader),
            client = client,
            time = time,
            timer = timer
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every field even when its value is null; whether a null entry
        // reaches the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("screen_title")
        stringAdapter.toJson(writer, value_.screenTitle)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value_.headline)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("client")
        clientAdapter.toJson(writer, value_.client)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("timer")
        timerAdapter.toJson(writer, value_.timer)
        writer.endObject()
    }
}
