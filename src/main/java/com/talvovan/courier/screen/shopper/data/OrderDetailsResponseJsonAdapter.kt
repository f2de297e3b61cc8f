/*
 * Converts OrderDetailsResponse to and from JSON by handing each of its four keys to an adapter
 * obtained from Moshi. fromJson reads the object key by key and matches names through options. It
 * decodes the nested info, items and total objects with their own adapters and the actions array
 * with a List adapter. Required keys that are absent or null throw, while order_actions may be
 * either. toJson writes the four keys in a fixed order. fromJson catches nothing, so errors raised
 * inside the nested adapters pass out of it unchanged.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OrderDetailsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDetailsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_info", "order_items", "order_total", "order_actions"
    )

    private val orderInfoAdapter: JsonAdapter<OrderInfoResponse> =
        moshi.adapter(OrderInfoResponse::class.java, emptySet(), "orderInfo")

    private val orderItemsAdapter: JsonAdapter<OrderItemsResponse> =
        moshi.adapter(OrderItemsResponse::class.java, emptySet(), "orderItems")

    private val orderTotalAdapter: JsonAdapter<OrderTotalResponse> =
        moshi.adapter(OrderTotalResponse::class.java, emptySet(), "orderTotal")

    /**
     * Types.newParameterizedType builds the List<OrderActionResponse> type, so Moshi supplies a
     * list adapter whose elements are decoded as OrderActionResponse.
     */
    private val orderActionsAdapter: JsonAdapter<List<OrderActionResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderActionResponse::class.java),
            emptySet(),
            "orderActions"
        )

    override fun toJson(writer: JsonWriter, value_: OrderDetailsResponse?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("order_info")
        orderInfoAdapter.toJson(writer, value_.orderInfo)
        writer.name("order_items")
        orderItemsAdapter.toJson(writer, value_.orderItems)
        writer.name("order_total")
        orderTotalAdapter.toJson(writer, value_.orderTotal)
        writer.name("order_actions")
        orderActionsAdapter.toJson(writer, value_.orderActions)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrderDetailsResponse? {
        var orderInfo: OrderInfoResponse? = null
        var orderItems: OrderItemsResponse? = null
        var orderTotal: OrderTotalResponse? = null
        var orderActions: List<OrderActionResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderInfo = orderInfoAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "orderInfo", "order_info", reader
                )
                1 -> orderItems = orderItemsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "orderItems", "order_items", reader
                )
                2 -> orderTotal = orderTotalAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "orderTotal", "order_total", reader
                )
                // An empty array gives an empty list, while null or an absent key leaves
                // orderActions null, so callers must handle both cases.
                3 -> orderActions = orderActionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"order_info":{…},"order_items":{…}}, the loop ends with orderTotal null, and
        // missingProperty throws for order_total while the arguments are built in order.
        return OrderDetailsResponse(
            orderInfo = orderInfo ?: throw missingProperty(
                "orderInfo", "order_info", reader
            ),
            orderItems = orderItems ?: throw missingProperty(
                "orderItems", "order_items", reader
            ),
            orderTotal = orderTotal ?: throw missingProperty(
                "orderTotal", "order_total", reader
            ),
            orderActions = orderActions
        )
    }

    /**
     * 46 is only the starting capacity for the 42-character label.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter").append('(').append("OrderDetailsResponse").append(')')
    }
}
