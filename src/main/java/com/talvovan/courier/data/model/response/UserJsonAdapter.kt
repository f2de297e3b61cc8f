/*
 * Maps a JSON object with the keys "on_work_shift_by_courier", "name", "docs_url" and "login" to a
 * User, and maps it back. Each key read fills a local variable. The User is built only after the
 * closing brace, so the keys may arrive in any order. Only the shift flag is required. The three
 * strings may be absent or null.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * The position of each name in this list is the index that selectName returns, so the 0 to 3
     * branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options  = JsonReader.Options.of("on_work_shift_by_courier", "name", "docs_url",
        "login")
    /**
     * This adapter works on the primitive boolean type, so it never produces null for the required
     * shift flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "onShift")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        var onShift: Boolean? = null
        var name: String? = null
        var docsUrl: String? = null
        var login: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for the shift flag is rejected here, while a missing key is
                // rejected at construction below.
                0 -> onShift = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onShift", "on_work_shift_by_courier",
                    reader)
                // The string fields accept a JSON null or a missing key, and both leave the field
                // null.
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> docsUrl = nullableStringAdapter.fromJson(reader)
                3 -> login = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are allowed, and the last value read wins.
        return User(
                onShift = onShift ?: throw Util.missingProperty("onShift", "on_work_shift_by_courier", reader),
                name = name,
                docsUrl = docsUrl,
                login = login
        )
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are always written, so a null string comes out as an explicit JSON null
        // rather than being omitted.
        writer.name("on_work_shift_by_courier")
        booleanAdapter.toJson(writer, value.onShift)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("docs_url")
        nullableStringAdapter.toJson(writer, value.docsUrl)
        writer.name("login")
        nullableStringAdapter.toJson(writer, value.login)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "User" + ")"
}
