/*
 * An order timer is either an Instant start-to-end interval or a text label.
 */
package app.order

import java.time.Instant

sealed class OrderTimer {
    class Interval(
        val start: Instant,
        val end: Instant
    ) : OrderTimer()

    class Label(
        val label: String
    ) : OrderTimer()
}
