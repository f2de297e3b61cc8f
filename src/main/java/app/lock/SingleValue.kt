package app.lock

import kotlin.jvm.functions.Function0 as a_2

/**
 * This has the same shape as ValueSource, and the result may be null.
 */
interface SingleValue<T> : a_2<T?>
