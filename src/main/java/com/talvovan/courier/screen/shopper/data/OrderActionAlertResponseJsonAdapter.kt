/*
 * Converts OrderActionAlertResponse to and from JSON with Moshi's streaming API. fromJson reads
 * the object in one pass and stores each known key in a nullable temporary. It skips unknown keys.
 * Only after endObject does it check the required fields and build the model. Each field type has
 * its own adapter taken from the Moshi instance. The list and enum adapters delegate to element
 * adapters that Moshi resolves for OrderActionRadioElementResponse, OrderActionEstimationResponse
 * and AlertType. toJson writes all six keys in a fixed order.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OrderActionAlertResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderActionAlertResponse>() {

    /**
     * The index of each name here is the branch number in fromJson. Reordering this list without
     * reordering the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title", "message", "action_message", "type", "radio_elements",
            "estimations"
        )

    /**
     * Used for title and action message. A JSON null it returns is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Same lookup as stringAdapter, but the result is stored without a null check. For message,
     * both an explicit null and an absent key end up as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val typeAdapter: JsonAdapter<AlertType> =
        moshi.adapter(AlertType::class.java, emptySet(), "type")

    /**
     * MutableList::class.java is java.util.List, so this adapter reads a JSON array into
     * List<OrderActionRadioElementResponse>.
     */
    private val radioElementsAdapter: JsonAdapter<List<OrderActionRadioElementResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                OrderActionRadioElementResponse::class.java
            ),
            emptySet(), "radioElements"
        )

    private val estimationsAdapter: JsonAdapter<List<OrderActionEstimationResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java, OrderActionEstimationResponse::class.java
            ), emptySet(), "estimations"
        )

    /**
     * Every temporary starts null, so after the loop a null means either the key was absent or,
     * for the optional fields, it was explicitly null.
     */
    override fun fromJson(reader: JsonReader): OrderActionAlertResponse {
        var titleTmp: String? = null
        var messageTmp: String? = null
        var actionMessageTmp: String? = null
        var typeTmp: AlertType? = null
        var radioElementsTmp: List<OrderActionRadioElementResponse>? = null
        var estimationsTmp: List<OrderActionEstimationResponse>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // For -1 the unread name must be skipped before its value, so unknown keys such as
            // "id" with nested objects are passed over whole.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name (skip)
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> titleTmp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                // No null check here, unlike title, so "message": null is accepted.
                1 -> messageTmp = nullableStringAdapter.fromJson(reader)

                2 -> actionMessageTmp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionMessage", "action_message", reader)

                3 -> typeTmp = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                // Both list fields accept null and absence alike. A repeated key keeps only the
                // last array.
                4 -> radioElementsTmp = radioElementsAdapter.fromJson(reader)

                5 -> estimationsTmp = estimationsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Required fields are checked in constructor order. With {"type":"x"} the title check
        // fails first, even though action_message is also missing.
        return OrderActionAlertResponse(
            title = titleTmp
                ?: throw Util.missingProperty("title", "title", reader),
            message = messageTmp,
            actionMessage = actionMessageTmp
                ?: throw Util.missingProperty("actionMessage", "action_message", reader),
            type = typeTmp ?: throw Util.missingProperty("type", "type", reader),
            radioElements = radioElementsTmp,
            estimations = estimationsTmp
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderActionAlertResponse?) {
        // The adapter accepts no null value. Callers that need null must wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        // A null message still goes through the nullable adapter. Whether the key then appears
        // depends on the writer's serializeNulls setting. The same applies to the two list fields.
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("action_message")
        stringAdapter.toJson(writer, value.actionMessage)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("radio_elements")
        radioElementsAdapter.toJson(writer, value.radioElements)
        writer.name("estimations")
        estimationsAdapter.toJson(writer, value.estimations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderActionAlertResponse)"
}
