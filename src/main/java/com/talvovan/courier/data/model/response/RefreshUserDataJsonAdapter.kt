/*
 * Reads and writes RefreshUserData under the keys token_expire, token and refresh_token. fromJson
 * collects each value into a nullable local while scanning the object and skips unknown keys. It
 * builds the object only if all three keys were seen. toJson writes the three keys in that fixed
 * order.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshUserDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshUserData>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("token_expire", "token", "refresh_token")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "tokenExpire")

    /**
     * One String adapter serves both token and refresh_token.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshUserData)"

    override fun fromJson(reader: JsonReader): RefreshUserData {
        // Boxed Long? so that a key never seen can be told apart from any real value, including 0.
        var tokenExpire: Long? = null
        var token: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys is rejected at once, with an error naming
                // both the Kotlin and JSON names.
                0 -> tokenExpire = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenExpire", "token_expire", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in the order token_expire, token, refresh_token, so
        // {"token":"t"} fails on tokenExpire first.
        return RefreshUserData(
            tokenExpire = tokenExpire ?: throw Util.missingProperty("tokenExpire", "token_expire", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshUserData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token_expire")
        longAdapter.toJson(writer, value_.tokenExpire)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
