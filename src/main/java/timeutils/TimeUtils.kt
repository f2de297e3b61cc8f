/*
 * Gives signed time spans between instants and rounds such spans to whole minutes, symmetrically
 * around zero.
 */
package timeutils

import java.time.Duration
import java.time.Instant

/** Duration from [from] to [to]; negative when [to] is earlier. */
fun timeSpan(to: Instant, from: Instant): Duration = Duration.between(from, to)

/** Rounds to whole minutes, half a minute and more rounding away from zero. */
fun roundToMinutes(duration: Duration): Duration {
    val seconds = duration.seconds
    // The absolute value is rounded and the sign is put back afterwards. So -90 s gives -2 min,
    // while Math.round(-1.5) alone would give -1.
    val minutes = Math.round(Math.abs(seconds) / 60.0)
    return Duration.ofMinutes(if (seconds < 0) -minutes else minutes)
}
