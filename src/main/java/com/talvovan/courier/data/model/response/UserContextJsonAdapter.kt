/*
 * Decodes a JSON object whose only required key is "data" into a UserContext, and encodes it back.
 * The nested value is handled in both directions by the User adapter that Moshi supplies.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserContextJsonAdapter(moshi: Moshi) : JsonAdapter<UserContext>() {

    private val options: JsonReader.Options  = JsonReader.Options.of("data")
    /**
     * Moshi resolves the adapter for User once, at construction, and fromJson and toJson reuse it.
     */
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): UserContext {
        reader.beginObject()
        var data: User? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null under "data" fails right away, because UserContext
                // requires a non-null User.
                0 -> data = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object ends without a "data" key, Moshi throws a missing-property error instead
        // of building a UserContext.
        return UserContext(
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserContext?) {
        // This adapter rejects a null value, so callers must wrap it with nullSafe() to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        userAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "UserContext" + ")"
}
