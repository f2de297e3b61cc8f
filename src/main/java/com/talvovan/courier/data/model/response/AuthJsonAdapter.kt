/*
 * Converts an Auth credential object to and from JSON with the keys user, token_expire, token and
 * refresh_token. Reading fills nullable locals key by key and skips unknown keys. After the object
 * closes, the required fields are checked. user is the only optional field: it may be absent or
 * null. token_expire must be an integer, and both token strings must be present and non-null.
 * Writing emits all four keys in a fixed order.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthJsonAdapter(moshi: Moshi) : JsonAdapter<Auth>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token_expire", "token", "refresh_token")
    /**
     * The adapter is typed nullable so that a missing or null user is accepted instead of
     * rejected.
     */
    private val nullableClientAdapter: JsonAdapter<Client?> = moshi.adapter(Client::class.java, emptySet(), "user")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tokenExpire")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(Auth)"

    override fun fromJson(reader: JsonReader): Auth {
        var user: Client? = null
        var tokenExpire: Int? = null
        var token: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, unlike the other fields, so JSON null simply leaves user as
                // null.
                0 -> user = nullableClientAdapter.fromJson(reader)
                // The value must read as an Int; a JSON null throws at once.
                1 -> tokenExpire = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tokenExpire",
                    "token_expire", reader
                )
                // token and refresh_token share this String adapter and differ only in their key
                // and error names.
                2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token", "token",
                    reader
                )
                3 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "refreshToken",
                    "refresh_token", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"token":"a","refresh_token":"b","token_expire":60} yields Auth(user =
        // null, tokenExpire = 60, token = "a", refreshToken = "b").
        return Auth(
            user = user,
            tokenExpire = tokenExpire ?: throw Util.missingProperty("tokenExpire", "token_expire", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Auth?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        // user is passed through as it is, so a null user reaches the Client adapter unchanged.
        nullableClientAdapter.toJson(writer, value.user)
        writer.name("token_expire")
        intAdapter.toJson(writer, value.tokenExpire)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }
}
