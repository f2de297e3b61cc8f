/*
 * Same shape as RequestHandler: a function from K to a nullable V.
 */
package app.lock

import kotlin.jvm.functions.Function1

interface ResultMapper<K, V> : Function1<K, V?>
