package app.lock

import kotlin.jvm.functions.Function0 as a_2

/**
 * This produces a nullable T, and only the type distinguishes it from SingleValue.
 */
interface ValueSource<T> : a_2<T?>
