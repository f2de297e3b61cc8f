package com.talvovan.network.moshiAdapters

import android.graphics.Color
import com.talvovan.network.moshiQualifiers.HexColorNullable
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ColorAdapterNullable {

    /**
     * Null stays null. Other values are handled like ColorAdapter, adding a missing '#'.
     */
    @FromJson
    @HexColorNullable
    fun fromJson(hexColor: String?): Int? = hexColor
        ?.let {
            Color.parseColor(
                if (it.isNotEmpty() && it.first() != '#') {
                    "#".plus(it)
                } else {
                    it
                }
            )
        }

    /**
     * Null stays null. Opaque colours print with alpha as eight digits, as in ColorAdapter.
     */
    @ToJson
    fun toJson(@HexColorNullable color: Int?): String? = color?.let { String.format("#%06x", it) }
}
