package app.datetime

import app.resources.StringProvider
import com.talvovan.courier.R
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class RelativeDateFormatter(private val stringProvider: StringProvider) : DateLabelFormatter {

    /**
     * The date formatters render in UTC. A date near midnight in another zone can therefore print a
     * different day than its own local date.
     */
    private val dateKeyFormat = DateTimeFormatter
        .ofPattern("dd.MM.yyyy", Locale.getDefault()).withZone(ZoneId.of("UTC"))

    private val dateFormatter = DateTimeFormatter
        .ofPattern("dd MMMM", Locale.getDefault()).withZone(ZoneId.of("UTC"))

    init {
        DateTimeFormatter
            .ofPattern("dd MMMM yyyy", Locale.getDefault()).withZone(ZoneId.of("UTC"))
    }

    private val dateTimeFormatter = DateTimeFormatter
        .ofPattern("dd.MM.yyyy HH:mm", Locale.getDefault()).withZone(ZoneId.of("UTC"))

    /** Prints the time in the date's own zone, the zone its day is judged in. */
    private val timeFormatter = DateTimeFormatter
        .ofPattern("HH:mm", Locale.getDefault())

    override fun formatKey(date: ZonedDateTime): String {
        return dateKeyFormat.format(date)
    }

    override fun formatDate(date: ZonedDateTime): String {
        return dateFormatter.format(date)
    }

    /**
     * The day is compared and the time printed in the date's own zone. Example: 00:30 at +03:00
     * counts as today and prints 00:30.
     */
    override fun formatRelative(date: ZonedDateTime): String {
        val localDate = date.toLocalDate()
        // Today is taken in the date's zone, not in the device default zone.
        val today = LocalDate.now(date.zone)

        return when {
            localDate == today -> {
                val time = timeFormatter.format(date)
                stringProvider.getStringWithArgs(R.string.time_relative_today, time)
            }
            // Days other than today and tomorrow show the full date and time instead of a relative label.
            localDate != today.plusDays(1) -> dateTimeFormatter.format(date)
            else -> {
                val time = timeFormatter.format(date)
                stringProvider.getStringWithArgs(R.string.time_relative_tomorrow, time)
            }
        }
    }
}
