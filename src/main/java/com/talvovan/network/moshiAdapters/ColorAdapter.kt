/*
 * Converts HexColor fields between JSON hex strings and packed Android colour ints.
 */
package com.talvovan.network.moshiAdapters

import android.graphics.Color
import com.talvovan.network.moshiQualifiers.HexColor
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ColorAdapter {

    /**
     * Adds a missing #, so "ff0000" parses like "#ff0000".
     */
    @FromJson
    @HexColor
    fun fromJson(hexColor: String): Int =
        Color.parseColor(
            if (hexColor.isNotEmpty() && hexColor.first() != '#') {
                "#".plus(hexColor)
            } else {
                hexColor
            }
        )

    /**
     * Opaque red prints as "#ffff0000", alpha included.
     */
    @ToJson
    fun toJson(@HexColor color: Int): String = String.format("#%06x", color)
}
