/*
 * Converts OrderItemsResponse to and from a JSON object. The two optional strings share one
 * nullable adapter. service_categories goes through a list adapter, and Moshi resolves the element
 * adapter for OrderServiceSubcategoryResponse. fromJson accepts keys in any order, ignores unknown
 * ones and requires only service_categories. toJson writes all three names in a fixed order.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderItemsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderItemsResponse>() {
    /**
     * Positions 0 to 2 in this list must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attention_message", "services_text",
            "service_categories")
    /**
     * The adapter is declared nullable, so a null or missing attention_message or services_text
     * leaves that field null without an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "attentionMessage")
    /**
     * Types.newParameterizedType builds the List<OrderServiceSubcategoryResponse> type, so Moshi
     * picks a list adapter that decodes each element with that class's adapter.
     */
    private val serviceCategoriesAdapter: JsonAdapter<List<OrderServiceSubcategoryResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            OrderServiceSubcategoryResponse::class.java), emptySet(), "serviceCategories")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("OrderItemsResponse").append(')') }

    override fun fromJson(reader: JsonReader): OrderItemsResponse {
        var attentionMessage: String? = null
        var servicesText: String? = null
        var serviceCategories: List<OrderServiceSubcategoryResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attentionMessage = stringAdapter.fromJson(reader)
                1 -> servicesText = stringAdapter.fromJson(reader)
                2 -> {
                    val result = serviceCategoriesAdapter.fromJson(reader)
                    // An explicit null throws here, but an empty array [] passes and yields an
                    // empty list.
                    serviceCategories = result ?: throw Util.unexpectedNull(
                                "serviceCategories", "service_categories", reader) }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue() } } }
        reader.endObject()
        // For input {"services_text":"x","service_categories":[]} the result has a null
        // attentionMessage, servicesText "x" and an empty serviceCategories.
        return OrderItemsResponse(
            attentionMessage = attentionMessage,
            servicesText = servicesText,
            serviceCategories = serviceCategories ?:
                    throw Util.missingProperty("serviceCategories", "service_categories",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderItemsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attention_message")
        stringAdapter.toJson(writer, value_.attentionMessage)
        writer.name("services_text")
        stringAdapter.toJson(writer, value_.servicesText)
        writer.name("service_categories")
        serviceCategoriesAdapter.toJson(writer, value_.serviceCategories)
        writer.endObject()
    }
}
