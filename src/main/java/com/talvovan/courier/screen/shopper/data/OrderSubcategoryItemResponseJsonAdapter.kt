/*
 * Reads and writes OrderSubcategoryItemResponse as a JSON object for Moshi. fromJson walks the
 * object's keys once, matches each against options by index and hands the value to the adapter for
 * its type. It then builds the item, failing on any required key that is absent or null. toJson
 * writes the seven keys in a fixed order through the same adapters. The sub-adapters are looked up
 * from the supplied Moshi once, when this adapter is built, and reused for every call.
 */
package com.talvovan.courier.screen.shopper.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OrderSubcategoryItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderSubcategoryItemResponse>() {

  /**
   * Positions here are the indices that selectName returns and that the when branches in fromJson
   * match on, so reordering or inserting a name must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count",
      "name",
      "comment",
      "price",
      "price_per_unit",
      "photo",
      "modificators")

  /**
   * One non-null string adapter serves count, name and price_per_unit; the last argument only
   * labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "count")

  /**
   * Same string type but nullable, so a JSON null for comment or price becomes Kotlin null instead
   * of an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val photoAdapter: JsonAdapter<OrderItemImagesResponse?> =
      moshi.adapter(OrderItemImagesResponse::class.java, emptySet(), "photo")

  /**
   * Built from List<OrderModificatorResponse> as a parameterized type, so Moshi picks a list
   * adapter that parses each element as a modificator.
   */
  private val modificatorsAdapter: JsonAdapter<List<OrderModificatorResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderModificatorResponse::class.java),
      emptySet(), "modificators")

  override fun fromJson(reader: JsonReader): OrderSubcategoryItemResponse {
    reader.beginObject()
    // Each field starts null so that, after the loop, null means the key never appeared; a
    // repeated key simply overwrites the earlier value.
    var count: String? = null
    var name: String? = null
    var comment: String? = null
    var price: String? = null
    var pricePerUnit: String? = null
    var photo: OrderItemImagesResponse? = null
    var modificators: List<OrderModificatorResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required keys reject an explicit JSON null here with unexpectedNull, naming both the
        // Kotlin property and the JSON key.
        0 -> count = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Optional keys accept null and absence alike; both leave the field null.
        2 -> comment = nullableStringAdapter.fromJson(reader)
        3 -> price = nullableStringAdapter.fromJson(reader)
        4 -> pricePerUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pricePerUnit",
            "price_per_unit", reader)
        5 -> photo = photoAdapter.fromJson(reader)
        6 -> modificators = modificatorsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modificators", "modificators", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared fail with missingProperty. For example,
    // {"count":"2","name":"Milk","price_per_unit":"1.5","modificators":[]} builds an item with
    // null comment, price and photo. Leaving out modificators throws, even though an empty list
    // would be accepted.
    return OrderSubcategoryItemResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        comment = comment,
        price = price,
        pricePerUnit = pricePerUnit ?: throw Util.missingProperty("pricePerUnit", "price_per_unit",
            reader),
        photo = photo,
        modificators = modificators ?: throw Util.missingProperty("modificators", "modificators",
            reader)
    )
  }

  /**
   * A null item cannot be written by this adapter directly; callers wrap it in nullSafe() to emit
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value: OrderSubcategoryItemResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    stringAdapter.toJson(writer, value.count)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("comment")
    // A null comment or price is handed on as null, and whether the key then appears depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("price_per_unit")
    stringAdapter.toJson(writer, value.pricePerUnit)
    writer.name("photo")
    photoAdapter.toJson(writer, value.photo)
    writer.name("modificators")
    modificatorsAdapter.toJson(writer, value.modificators)
    writer.endObject()
  }

  /**
   * Returns a label naming the handled type.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OrderSubcategoryItemResponse").append(')') }
}
