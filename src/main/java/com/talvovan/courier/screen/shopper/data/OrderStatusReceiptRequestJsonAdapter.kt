/*
 * Converts OrderStatusReceiptRequest to and from JSON with Moshi. Field adapters are resolved in
 * the constructor; the qualified ones take their qualifiers from this class's own annotated
 * fields. fromJson gathers values into locals plus a bit mask of which optional keys appeared. It
 * then builds the object with the plain constructor, or with the reflected default-arguments
 * constructor cached in constructorRef when some optional key was absent. toJson always writes all
 * six keys in a fixed order.
 */
package com.talvovan.courier.screen.shopper.data

import com.talvovan.network.moshiQualifiers.BigDecimalQualifier
import com.talvovan.network.moshiQualifiers.BigIntegerQualifier
import com.talvovan.network.moshiQualifiers.LocalDateTimeQualifier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.math.BigInteger
import java.time.LocalDateTime

class OrderStatusReceiptRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderStatusReceiptRequest>() {
  /**
   * selectName returns indexes 0 to 5 in this order, and the when branches and mask bits 2 to 5
   * depend on it, so adding or moving a key means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "price", "purchased_at",
      "fn", "fp", "i")

  private val typeAdapter: JsonAdapter<ScanMethod> =
      moshi.adapter(ScanMethod::class.java, emptySet(), "type")

  @field:BigDecimalQualifier
  private val bigDecimalAtBigDecimalQualifierAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java,
      Types.getFieldJsonQualifierAnnotations(OrderStatusReceiptRequestJsonAdapter::class.java,
      "bigDecimalAtBigDecimalQualifierAdapter"), "price")

  @field:LocalDateTimeQualifier
  private val nullableLocalDateTimeAtLocalDateTimeQualifierAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java,
      Types.getFieldJsonQualifierAnnotations(OrderStatusReceiptRequestJsonAdapter::class.java,
      "nullableLocalDateTimeAtLocalDateTimeQualifierAdapter"), "purchasedAt")

  /**
   * This one adapter serves fn, fp and i, because all three share the BigInteger type and the same
   * qualifier.
   */
  @field:BigIntegerQualifier
  private val nullableBigIntegerAtBigIntegerQualifierAdapter: JsonAdapter<BigInteger?> =
      moshi.adapter(BigInteger::class.java,
      Types.getFieldJsonQualifierAnnotations(OrderStatusReceiptRequestJsonAdapter::class.java,
      "nullableBigIntegerAtBigIntegerQualifierAdapter"), "fn")

  @Volatile
  private var constructorRef: Constructor<OrderStatusReceiptRequest>? = null

  override fun toString(): String =
      buildString(44) {
          append("GeneratedJsonAdapter(").append("OrderStatusReceiptRequest").append(')')
      }

  override fun fromJson(reader: JsonReader): OrderStatusReceiptRequest {
    var type: ScanMethod? = null
    var price: BigDecimal? = null
    var purchasedAt: LocalDateTime? = null
    var fn: BigInteger? = null
    var fp: BigInteger? = null
    var i: BigInteger? = null
    // Each optional parameter that was read clears its bit
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> type = this.typeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        1 -> price = this.bigDecimalAtBigDecimalQualifierAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("price", "price", reader)
        2 -> {
          purchasedAt = this.nullableLocalDateTimeAtLocalDateTimeQualifierAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          fn = this.nullableBigIntegerAtBigIntegerQualifierAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          fp = this.nullableBigIntegerAtBigIntegerQualifierAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          i = this.nullableBigIntegerAtBigIntegerQualifierAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional parameters were read: call the constructor directly
    if (mask0 == -61) {
      // Reached when bits 2 to 5 are all cleared: -1 minus 4, 8, 16 and 32 leaves -61. Bits 0 and
      // 1 stay set because type and price never touch the mask. If only purchased_at appeared,
      // mask0 is -5 and the else branch runs instead.
      return OrderStatusReceiptRequest(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          price = price ?: throw Util.missingProperty("price", "price", reader),
          purchasedAt = purchasedAt,
          fn = fn,
          fp = fp,
          i = i
      )
    } else {
      // Unread parameters get their default values through the synthetic constructor
      val localConstructor: Constructor<OrderStatusReceiptRequest> = this.constructorRef ?:
          OrderStatusReceiptRequest::class.java.getDeclaredConstructor(ScanMethod::class.java,
          BigDecimal::class.java, LocalDateTime::class.java, BigInteger::class.java,
          BigInteger::class.java, BigInteger::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // In the Int mask a set bit means the parameter takes its default, so with -5 the values fn,
      // fp and i become null. The reflected signature must list the data class parameters in
      // order, followed by Int and the marker.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          price ?: throw Util.missingProperty("price", "price", reader),
          purchasedAt,
          fn,
          fp,
          i,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OrderStatusReceiptRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.name("price")
    this.bigDecimalAtBigDecimalQualifierAdapter.toJson(writer, value_.price)
    writer.name("purchased_at")
    this.nullableLocalDateTimeAtLocalDateTimeQualifierAdapter.toJson(writer, value_.purchasedAt)
    writer.name("fn")
    this.nullableBigIntegerAtBigIntegerQualifierAdapter.toJson(writer, value_.fn)
    writer.name("fp")
    this.nullableBigIntegerAtBigIntegerQualifierAdapter.toJson(writer, value_.fp)
    writer.name("i")
    this.nullableBigIntegerAtBigIntegerQualifierAdapter.toJson(writer, value_.i)
    writer.endObject()
  }
}
