/*
 * Reads and writes AuthRequestOld as a JSON object with four string keys: login, password,
 * platform and device_id. One string adapter serves all four properties. fromJson collects each
 * value into a nullable local while scanning names and skips unknown keys. Only after the object
 * closes does it check that all four were present. toJson writes them back in that fixed order.
 */
package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER TO JSON
 */
class AuthRequestOldJsonAdapter(moshi: Moshi) : JsonAdapter<AuthRequestOld>() {

    /**
     * The position of each name here is the index selectName returns, matching branches 0 to 3
     * below; reordering this list without the branches would swap fields.
     */
    private val options =
        JsonReader.Options.of("login", "password", "platform", "device_id")

    /**
     * Adapters for properties
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "login")

    override fun fromJson(reader: JsonReader): AuthRequestOld {
        reader.beginObject()
        var loginValue: String? = null
        var passwordValue: String? = null
        var platformValue: String? = null
        var deviceIdValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> loginValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "login", "login", reader
                    )
                1 -> passwordValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "password", "password", reader
                    )
                2 -> platformValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "platform", "platform", reader
                    )
                // Errors report the Kotlin name deviceId alongside the JSON name device_id. For
                // each of the four keys, a JSON null throws instead of being kept.
                3 -> deviceIdValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "deviceId", "device_id", reader
                    )
                -1 -> {
                    // Keys outside the table are skipped whole, name and value, so extra fields do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing keys are checked in declaration order, so an object lacking both login and
        // password reports login.
        return AuthRequestOld(
            loginValue ?: throw Util.missingProperty("login", "login", reader),
            passwordValue ?: throw Util.missingProperty(
                "password", "password", reader
            ),
            platformValue ?: throw Util.missingProperty(
                "platform", "platform", reader
            ),
            deviceIdValue ?: throw Util.missingProperty(
                "deviceId", "device_id", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, old: AuthRequestOld?) {
        if (old == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("login")

        stringAdapter.toJson(writer, old.login)
        writer.name("password")

        stringAdapter.toJson(writer, old.password)
        writer.name("platform")

        stringAdapter.toJson(writer, old.platform)
        writer.name("device_id")

        stringAdapter.toJson(writer, old.deviceId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthRequestOld)"
    }
}
