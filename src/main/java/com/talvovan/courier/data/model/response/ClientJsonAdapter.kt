/*
 * Converts Client objects to and from JSON with the keys id, phone, name, surname and avatar.
 * fromJson walks the object once and sends each known key to a string, nullable string or Photo
 * adapter from the Moshi instance. It skips any other key along with its value. Only id is
 * enforced: a null or missing id throws, while the other four fields stay null when absent. toJson
 * writes all five keys and writes nulls for empty optional fields.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ClientJsonAdapter(moshi: Moshi) : JsonAdapter<Client>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "phone", "name", "surname",
      "avatar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "phone")

  private val nullablePhotoAdapter: JsonAdapter<Photo?> =
      moshi.adapter(Photo::class.java, emptySet(), "avatar")

  override fun toString(): String = "GeneratedJsonAdapter(Client)"

  override fun fromJson(reader: JsonReader): Client {
    var id: String? = null
    var phone: String? = null
    var name: String? = null
    var surname: String? = null
    var avatar: Photo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // The non-null stringAdapter is used only for id, so a null id fails at the read instead
        // of reaching the constructor.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> phone = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> surname = nullableStringAdapter.fromJson(reader)
        4 -> avatar = nullablePhotoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Client(
        id = id ?: throw missingProperty("id", "id", reader),
        phone = phone,
        name = name,
        surname = surname,
        avatar = avatar
    )
  }

  override fun toJson(writer: JsonWriter, client: Client?) {
    // A null Client is rejected instead of being written as JSON null. Callers that want null
    // output must wrap the adapter with nullSafe.
    if (client == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, client.id)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, client.phone)
    writer.name("name")
    nullableStringAdapter.toJson(writer, client.name)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, client.surname)
    writer.name("avatar")
    nullablePhotoAdapter.toJson(writer, client.avatar)
    writer.endObject()
  }
}
