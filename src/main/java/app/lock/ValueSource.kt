/*
 * Same shape as SingleValue: a no-argument function returning a nullable T.
 */
package app.lock

import kotlin.jvm.functions.Function0

interface ValueSource<T> : Function0<T?>
