/*
 * Maps OrderTotalNumericResponse to and from JSON, reading total, hold and overweight_extra
 * through BigDecimal adapters that Moshi resolves for the BigDecimalQualifier annotation. fromJson
 * skips unknown keys and fails only when total is absent or null. toJson writes the three keys in
 * a fixed order.
 */
package com.talvovan.courier.screen.shopper.data

import com.talvovan.network.moshiQualifiers.BigDecimalQualifier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal
import com.squareup.moshi.internal.Util

internal class OrderTotalNumericResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderTotalNumericResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("total", "hold",
      "overweight_extra")

  /**
   * The qualifier sits on the backing field because getFieldJsonQualifierAnnotations reads it from
   * the field whose name is passed as a string below. Renaming this property without updating that
   * string breaks the lookup.
   */
  @field:BigDecimalQualifier
  private val bigDecimalAtBigDecimalQualifierAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java,
      Types.getFieldJsonQualifierAnnotations(OrderTotalNumericResponseJsonAdapter::class.java,
      "bigDecimalAtBigDecimalQualifierAdapter"), "total")

  /**
   * hold and overweight_extra share this nullable adapter, so a JSON null for either yields null
   * rather than an error.
   */
  @field:BigDecimalQualifier
  private val nullableBigDecimalAtBigDecimalQualifierAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java,
      Types.getFieldJsonQualifierAnnotations(OrderTotalNumericResponseJsonAdapter::class.java,
      "nullableBigDecimalAtBigDecimalQualifierAdapter"), "hold")

  override fun fromJson(reader: JsonReader): OrderTotalNumericResponse {
    reader.beginObject()
    var total: BigDecimal? = null
    var hold: BigDecimal? = null
    var overweightExtra: BigDecimal? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // total rejects an explicit null here, and its absence is caught when the response is
        // built.
        0 -> total = bigDecimalAtBigDecimalQualifierAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("total", "total", reader)
        1 -> hold = nullableBigDecimalAtBigDecimalQualifierAdapter.fromJson(reader)
        2 -> overweightExtra = nullableBigDecimalAtBigDecimalQualifierAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object holding only total builds a response with null hold and overweightExtra, while an
    // object holding only hold throws missingProperty for total.
    return OrderTotalNumericResponse(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        hold = hold,
        overweightExtra = overweightExtra
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderTotalNumericResponse?) {
    // Writing a null response throws; nullSafe() is needed to emit JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    bigDecimalAtBigDecimalQualifierAdapter.toJson(writer, value.total)
    writer.name("hold")
    nullableBigDecimalAtBigDecimalQualifierAdapter.toJson(writer, value.hold)
    writer.name("overweight_extra")
    nullableBigDecimalAtBigDecimalQualifierAdapter.toJson(writer, value.overweightExtra)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OrderTotalNumericResponse").append(')') }
}
