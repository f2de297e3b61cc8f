/*
 * Converts CourierTask objects to and from JSON. The Kotlin properties taskType and description
 * travel under the keys key and courier_description. fromJson reads fields in any order, skips
 * unknown keys and collects values in locals before building the task. All four fields are
 * required: a JSON null throws at the read, and an absent key throws when the task is built.
 */
package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class CourierTaskJsonAdapter(moshi: Moshi) : JsonAdapter<CourierTask>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "key",
      "courier_description")

  /**
   * id, name and description share this adapter, and all three are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val courierTaskTypeAdapter: JsonAdapter<CourierTaskType> =
      moshi.adapter(CourierTaskType::class.java, emptySet(), "taskType")

  override fun toString(): String = "GeneratedJsonAdapter(CourierTask)"

  override fun fromJson(reader: JsonReader): CourierTask {
    var id: String? = null
    var name: String? = null
    var taskType: CourierTaskType? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> taskType = courierTaskTypeAdapter.fromJson(reader) ?: throw unexpectedNull("taskType",
            "key", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
            "courier_description", reader)
      }
    }
    reader.endObject()
    return CourierTask(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        taskType = taskType ?: throw missingProperty("taskType", "key", reader),
        description = description ?: throw missingProperty("description", "courier_description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, task: CourierTask?) {
    // Null input throws instead of producing JSON null.
    if (task == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, task.id)
    writer.name("name")
    stringAdapter.toJson(writer, task.name)
    writer.name("key")
    courierTaskTypeAdapter.toJson(writer, task.taskType)
    writer.name("courier_description")
    stringAdapter.toJson(writer, task.description)
    writer.endObject()
  }
}
