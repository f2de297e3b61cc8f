/*
 * Converts OrderedDish to and from a JSON object in the same way as OrderJsonAdapter. Delegate
 * adapters are fetched once in the constructor. fromJson gathers keys by index into nullable
 * locals and builds the object only after the closing brace, while toJson writes the seven keys in
 * a fixed order. The key service maps to dish and description to comment; id, service, addons and
 * count are required, and the rest are nullable.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderedDishJsonAdapter(moshi: Moshi) : JsonAdapter<OrderedDish>() {
    /**
     * Index order must match the when branches in fromJson: service is 1 and fills dish,
     * description is 5 and fills comment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "service", "addons", "count", "price", "description", "currency")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val dishAdapter: JsonAdapter<Dish> = moshi.adapter(Dish::class.java, emptySet(), "dish")
    /**
     * newParameterizedType builds the List<DishAddonType> type so Moshi supplies a list adapter
     * for it; an empty array still counts as a present addons value.
     */
    private val listOfDishAddonTypeAdapter: JsonAdapter<List<DishAddonType>> = moshi.adapter(Types.newParameterizedType(List::class.java, DishAddonType::class.java), emptySet(), "addons")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")
    /**
     * The boxed Double type lets a JSON null or an absent price stay null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "price")
    /**
     * Shared by comment and currency.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "comment")

    override fun toString(): String = "GeneratedJsonAdapter(OrderedDish)"

    /**
     * Unknown keys are skipped and a repeated key keeps its last value. A JSON null for a required
     * key fails at once with unexpectedNull; a null service, for example, is reported as property
     * dish, key service.
     */
    override fun fromJson(reader: JsonReader): OrderedDish {
        reader.beginObject()
        var id: String? = null
        var dish: Dish? = null
        var addons: List<DishAddonType>? = null
        var count: Int? = null
        var price: Double? = null
        var comment: String? = null
        var currency: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> dish = dishAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dish", "service", reader)
                2 -> addons = listOfDishAddonTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addons", "addons", reader)
                3 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                4 -> price = nullableDoubleAdapter.fromJson(reader)
                5 -> comment = nullableStringAdapter.fromJson(reader)
                6 -> currency = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown value, nested content included, so parsing continues
                    // with the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject; any required slot still null, such as count when its key
        // never appeared, triggers missingProperty.
        return OrderedDish(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                dish = dish ?: throw Util.missingProperty("dish", "service", reader),
                addons = addons ?: throw Util.missingProperty("addons", "addons", reader),
                count = count ?: throw Util.missingProperty("count", "count", reader),
                price = price,
                comment = comment,
                currency = currency
        )
    }

    /**
     * Rejects a null dish; otherwise writes all seven keys, passing a null price, comment or
     * currency to the nullable adapter unchanged.
     */
    override fun toJson(writer: JsonWriter, orderedDish: OrderedDish?) {
        if (orderedDish == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, orderedDish.id)
        writer.name("service")
        dishAdapter.toJson(writer, orderedDish.dish)
        writer.name("addons")
        listOfDishAddonTypeAdapter.toJson(writer, orderedDish.addons)
        writer.name("count")
        intAdapter.toJson(writer, orderedDish.count)
        writer.name("price")
        nullableDoubleAdapter.toJson(writer, orderedDish.price)
        writer.name("description")
        nullableStringAdapter.toJson(writer, orderedDish.comment)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, orderedDish.currency)
        writer.endObject()
    }
}
