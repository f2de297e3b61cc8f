/*
 * Converts PhoneResponse to and from JSON with Moshi's streaming API. fromJson collects both
 * string fields in one pass over the object, skipping unknown keys. It then requires both fields
 * before building the model. toJson always writes "display_name" then "phone".
 */
package com.talvovan.courier.screen.phoneDialog.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneResponse>() {

    /**
     * selectName returns 0 for "display_name", 1 for "phone" and -1 for any other key, matching
     * the when branches below.
     */
    private val options = JsonReader.Options.of("display_name", "phone")

    /**
     * One string adapter serves both fields. A JSON null comes back as null and is turned into an
     * error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "displayName"
    )

    override fun fromJson(reader: JsonReader): PhoneResponse {
        var displayNameResult: String? = null
        var phoneResult: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // On -1 the name has not been consumed, so skipName must run before skipValue. A
            // nested object or array value is skipped whole.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name (skip)
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> displayNameResult = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayName", "display_name", reader)

                // A repeated key keeps its last value, so {"phone":"1","phone":"2"} yields phone
                // "2".
                1 -> phoneResult = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phone", "phone", reader)
            }
        }
        reader.endObject()

        // Display name is checked first, so both {"phone":"1"} and {} fail naming displayName.
        return if (displayNameResult == null) {
            throw Util.missingProperty("displayName", "display_name", reader)
        } else if (phoneResult == null) {
            throw Util.missingProperty("phone", "phone", reader)
        } else PhoneResponse(displayNameResult, phoneResult)
    }

    override fun toJson(writer: JsonWriter, value: PhoneResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PhoneResponse)"
}
