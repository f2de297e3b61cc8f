/*
 * Converts a SmsVerifyRequest to and from a flat JSON object with the keys phone, code, platform
 * and device_id, all of them strings. Reading collects each known key into a nullable local, skips
 * unknown keys, and builds the request only after the object closes. Each of the four fields must
 * be present and non-null. Writing always emits all four keys in a fixed order.
 */
package com.talvovan.courier.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SmsVerifyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SmsVerifyRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches
     * below must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone", "code", "platform", "device_id")
    /**
     * One String adapter serves all four fields, since they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")

    override fun toString(): String = "GeneratedJsonAdapter(SmsVerifyRequest)"

    override fun fromJson(reader: JsonReader): SmsVerifyRequest {
        var phone: String? = null
        var smsCode: String? = null
        var platform: String? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one; for example, two
                // phone keys keep the second number.
                0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phone",
                    "phone", reader
                )
                1 -> smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "smsCode",
                    "code", reader
                )
                2 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "platform",
                    "platform", reader
                )
                3 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceId",
                    "device_id", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, including nested objects, are consumed,
                    // so the loop can resume at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in declaration order; an object containing only phone fails
        // on code first.
        return SmsVerifyRequest(
            phone ?: throw Util.missingProperty("phone", "phone", reader),
            smsCode ?: throw Util.missingProperty("smsCode", "code", reader),
            platform ?: throw Util.missingProperty("platform", "platform", reader),
            deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader)
        )
    }


    /**
     * Null input throws; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: SmsVerifyRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("code")
        stringAdapter.toJson(writer, value.smsCode)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }
}
