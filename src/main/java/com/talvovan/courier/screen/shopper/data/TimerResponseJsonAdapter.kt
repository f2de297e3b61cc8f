/*
 * Reads and writes TimerResponse as a JSON object with the keys state, label, start_time and
 * end_time. fromJson collects fields in any order into local variables, skips unknown keys, and
 * builds the result only after the object closes, failing if state never arrived. toJson rejects a
 * null value and writes all four keys in a fixed order. The per-field adapters are resolved once
 * from the Moshi instance in the constructor and reused on every call.
 */
package com.talvovan.courier.screen.shopper.data

import com.talvovan.network.moshiQualifiers.SecondsInstantQualifier
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

class TimerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimerResponse>() {
  /**
   * selectName returns a key's position in this list, so the branches 0 to 3 in fromJson depend on
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "label", "start_time",
      "end_time")

  private val stateAdapter: JsonAdapter<TimerState> = moshi.adapter(TimerState::class.java,
      emptySet(), "state")

  private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * The field carries SecondsInstantQualifier so that getFieldJsonQualifierAnnotations can read
   * the annotation back and Moshi hands out the qualified Instant adapter; start_time and end_time
   * share it.
   */
  @field:SecondsInstantQualifier
  private val nullableInstantAtSecondsInstantQualifierAdapter: JsonAdapter<Instant> =
      moshi.adapter(Instant::class.java,
      Types.getFieldJsonQualifierAnnotations(TimerResponseJsonAdapter::class.java,
      "nullableInstantAtSecondsInstantQualifierAdapter"), "startTime")

  override fun fromJson(reader: JsonReader): TimerResponse {
    var state: TimerState? = null
    var label: String? = null
    var startTime: Instant? = null
    var endTime: Instant? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. For {"state":"active","x":1}, state becomes
      // ACTIVE, x is skipped, and label, startTime and endTime stay null.
      when (reader.selectName(options)) {
        // An explicit JSON null for state fails here, while an absent state fails later, when the
        // result is built after endObject.
        0 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        1 -> label = labelAdapter.fromJson(reader)
        2 -> startTime = nullableInstantAtSecondsInstantQualifierAdapter.fromJson(reader)
        3 -> endTime = nullableInstantAtSecondsInstantQualifierAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimerResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        label = label,
        startTime = startTime,
        endTime = endTime
    )
  }

  /**
   * Callers holding a TimerResponse that may be null must wrap this adapter in nullSafe(), because
   * a null value throws here instead of being written as a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: TimerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("state")
    stateAdapter.toJson(writer, value.state)
    writer.name("label")
    labelAdapter.toJson(writer, value.label)
    writer.name("start_time")
    nullableInstantAtSecondsInstantQualifierAdapter.toJson(writer, value.startTime)
    writer.name("end_time")
    nullableInstantAtSecondsInstantQualifierAdapter.toJson(writer, value.endTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TimerResponse)"
}
