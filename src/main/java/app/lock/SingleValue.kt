/*
 * A no-argument function that returns a nullable T and adds no members.
 */
package app.lock

import kotlin.jvm.functions.Function0

interface SingleValue<T> : Function0<T?>
