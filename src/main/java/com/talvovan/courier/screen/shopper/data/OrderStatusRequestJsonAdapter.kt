/*
 * Converts OrderStatusRequest to and from JSON with Moshi under the keys "next_status" and
 * "receipts". fromJson requires next_status and treats receipts as optional, recording in mask0
 * whether that key appeared. It then calls the plain constructor, or the cached reflective
 * default-arguments constructor when receipts was absent. toJson writes both keys in a fixed
 * order, and it throws on a null request.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderStatusRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next_status", "receipts")

  private val nextStatusAdapter: JsonAdapter<OrderProgressAlt> =
      moshi.adapter(OrderProgressAlt::class.java, emptySet(), "nextStatus")

  private val receiptsAdapter: JsonAdapter<List<OrderStatusReceiptRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderStatusReceiptRequest::class.java), emptySet(), "receipts")

  @Volatile
  private var constructorRef: Constructor<OrderStatusRequest>? = null

  override fun toString(): String =
      buildString(37) {
          append("GeneratedJsonAdapter(").append("OrderStatusRequest").append(')')
      }

  override fun fromJson(reader: JsonReader): OrderStatusRequest {
    var nextStatus: OrderProgressAlt? = null
    var receipts: List<OrderStatusReceiptRequest>? = null
    // Each optional parameter that was read clears its bit
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> nextStatus = this.nextStatusAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nextStatus", "next_status", reader)
        1 -> {
          // receipts accepts a JSON null, so an explicit null and a missing key both end up as a
          // null list.
          receipts = this.receiptsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional parameters were read: call the constructor directly
    if (mask0 == -3) {
      // Reached when receipts was read, even as JSON null, because clearing bit 1 of -1 gives -3.
      // Without that key mask0 stays -1, and the else branch lets receipts take its default.
      return OrderStatusRequest(
          nextStatus = nextStatus ?: throw Util.missingProperty("nextStatus", "next_status", reader),
          receipts = receipts
      )
    } else {
      // Unread parameters get their default values through the synthetic constructor
      val localConstructor: Constructor<OrderStatusRequest> = this.constructorRef ?:
          OrderStatusRequest::class.java.getDeclaredConstructor(OrderProgressAlt::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The constructor taking both parameters, the Int mask and the marker is looked up once
      // through reflection and then reused from the volatile constructorRef. If the data class
      // gains a parameter, this signature must change with it.
      return localConstructor.newInstance(
          nextStatus ?: throw Util.missingProperty("nextStatus", "next_status", reader),
          receipts,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OrderStatusRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("next_status")
    this.nextStatusAdapter.toJson(writer, value_.nextStatus)
    writer.name("receipts")
    this.receiptsAdapter.toJson(writer, value_.receipts)
    writer.endObject()
  }
}
