/*
 * Parses decimal epoch-second text into an Instant, and subtracts one instant's epoch offset from
 * another, passing Instant.MIN through.
 */
package util

import java.math.BigDecimal
import java.time.Instant

object TimeUtils {

    /**
     * Reads epoch seconds, with an optional fraction ("1700000000.25"), as an Instant.
     */
    @JvmStatic
    fun parseInstant(seconds: String): Instant {
        val value = BigDecimal(seconds.trim())
        val whole = value.toBigInteger().toLong()
        // toBigInteger truncates toward zero, and nine decimal places turn the fraction into
        // nanoseconds. For example, 1700000000.25 gives 1700000000 s plus 250000000 ns.
        return Instant.ofEpochSecond(whole, value.subtract(BigDecimal(whole)).movePointRight(9).toLong())
    }
}

fun String.parseInstant(): Instant = TimeUtils.parseInstant(this)

/**
 * This instant less [other] taken as an offset from the epoch. Instant.MIN stands for an unknown
 * time: it gives back the receiver unchanged, so no offset is applied.
 */
fun Instant.minusInstant(other: Instant): Instant =
    if (this == Instant.MIN || other == Instant.MIN) this
    else minusSeconds(other.epochSecond).minusNanos(other.nano.toLong())
