/*
 * Converts OrderActionResponse to and from JSON using the keys title, action_type, style and
 * alert. fromJson walks the object once and routes each key, by its index in options, to the
 * adapter for its type, collecting the values in nullable locals. After endObject it throws
 * missingProperty for any absent required key. alert is the only key allowed to be missing or
 * null, so it has no unexpectedNull check. toJson writes the four keys in a fixed order and passes
 * alert to its adapter even when it is null.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OrderActionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderActionResponse>() {

    /**
     * Indexes 0 to 3 here map to the when branches in fromJson, so reordering this list changes
     * which field each key fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "action_type", "style", "alert")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val actionTypeAdapter: JsonAdapter<OrderProgress> =
        moshi.adapter(OrderProgress::class.java, emptySet(), "actionType")

    private val styleAdapter: JsonAdapter<AlertAction> =
        moshi.adapter(AlertAction::class.java, emptySet(), "style")

    private val alertAdapter: JsonAdapter<OrderActionAlertResponse> =
        moshi.adapter(OrderActionAlertResponse::class.java, emptySet(), "alert")

    override fun toJson(writer: JsonWriter, value_: OrderActionResponse?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("action_type")
        actionTypeAdapter.toJson(writer, value_.actionType)
        writer.name("style")
        styleAdapter.toJson(writer, value_.style)
        writer.name("alert")
        alertAdapter.toJson(writer, value_.alert)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrderActionResponse? {
        var title: String? = null
        var actionType: OrderProgress? = null
        var style: AlertAction? = null
        var alert: OrderActionAlertResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "title", "title", reader
                )
                // The error names both the Kotlin property actionType and the JSON key
                // action_type, because the two differ.
                1 -> actionType = actionTypeAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "actionType", "action_type", reader
                )
                2 -> style = styleAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "style", "style", reader
                )
                // A JSON null here leaves alert null, and an absent key also leaves it null, so
                // the two cases cannot be told apart afterwards.
                3 -> alert = alertAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderActionResponse(
            title = title ?: throw missingProperty("title", "title", reader),
            actionType = actionType ?: throw missingProperty(
                "actionType", "action_type", reader
            ),
            style = style ?: throw missingProperty("style", "style", reader),
            alert = alert
        )
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter").append('(').append("OrderActionResponse").append(')')
    }
}
