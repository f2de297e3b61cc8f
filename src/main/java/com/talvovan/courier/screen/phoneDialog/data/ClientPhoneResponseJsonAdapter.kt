/*
 * Converts ClientPhoneResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object once and hands the "client" value to a nested PhoneResponse adapter. It skips
 * every other key and builds the result only if "client" held a non-null value. toJson writes that
 * single key back through the same nested adapter.
 */
package com.talvovan.courier.screen.phoneDialog.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientPhoneResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientPhoneResponse>() {

    private val options = JsonReader.Options.of("client")

    /**
     * The nested adapter comes from the Moshi instance passed in. The last argument names the
     * property in lookup error messages.
     */
    private val phoneResponseAdapter: JsonAdapter<PhoneResponse> = moshi.adapter(
        PhoneResponse::class.java, emptySet(), "phoneResponse"
    )

    override fun fromJson(reader: JsonReader): ClientPhoneResponse {
        var result: PhoneResponse? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns 0 for "client" and -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name (skip)
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit "client": null throws here. A repeated "client" key overwrites the
                // earlier value.
                0 -> result = phoneResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneResponse", "client", reader)
            }
        }
        reader.endObject()

        // For {} or an object holding only unknown keys, result stays null and missingProperty is
        // thrown.
        return if (result == null) {
            throw Util.missingProperty("phoneResponse", "client", reader)
        } else ClientPhoneResponse(result)
    }

    override fun toJson(writer: JsonWriter, value: ClientPhoneResponse?) {
        // The adapter accepts no null value. Callers that need null must wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client")
        phoneResponseAdapter.toJson(writer, value.phoneResponse)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClientPhoneResponse)"
}
