/*
 * Declares three String renderings of a ZonedDateTime for implementations to supply.
 */
package app.datetime

import java.time.ZonedDateTime

interface DateLabelFormatter {

    fun formatKey(date: ZonedDateTime): String

    fun formatDate(date: ZonedDateTime): String

    fun formatRelative(date: ZonedDateTime): String
}
