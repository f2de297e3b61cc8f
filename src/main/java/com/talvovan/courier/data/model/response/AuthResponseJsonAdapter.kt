/*
 * Converts AuthResponse objects to and from a JSON object with the keys user, token_expire, token
 * and refresh_token. fromJson matches each key against a prebuilt options table and passes the
 * value to a sub-adapter taken from the Moshi instance. It keeps each result in a local nullable
 * and builds the object only after the closing brace. user may be missing or null, but the other
 * three keys must be present and non-null. toJson writes all four keys in this fixed order,
 * including user when it is null.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthResponse>() {
  /**
   * selectName returns positions 0 to 3 from this list, so the when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "token_expire", "token",
      "refresh_token")

  private val nullableClientAdapter: JsonAdapter<Client?> =
      moshi.adapter(Client::class.java, emptySet(), "user")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "tokenExpire")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun toString(): String = "GeneratedJsonAdapter(AuthResponse)"

  override fun fromJson(reader: JsonReader): AuthResponse {
    var user: Client? = null
    var tokenExpire: Int? = null
    var token: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> user = nullableClientAdapter.fromJson(reader)
        // An explicit JSON null throws here. A key that never appears is reported instead by
        // missingProperty when the object is built.
        1 -> tokenExpire = intAdapter.fromJson(reader) ?: throw unexpectedNull("tokenExpire",
            "token_expire", reader)
        2 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token",
            reader)
        3 -> refreshToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("refreshToken",
            "refresh_token", reader)
      }
    }
    reader.endObject()
    return AuthResponse(
        user = user,
        tokenExpire = tokenExpire ?: throw missingProperty("tokenExpire", "token_expire",
            reader),
        token = token ?: throw missingProperty("token", "token", reader),
        refreshToken = refreshToken ?: throw missingProperty("refreshToken", "refresh_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: AuthResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    nullableClientAdapter.toJson(writer, response.user)
    writer.name("token_expire")
    intAdapter.toJson(writer, response.tokenExpire)
    writer.name("token")
    stringAdapter.toJson(writer, response.token)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, response.refreshToken)
    writer.endObject()
  }
}
