/*
 * A one-argument function from K to a nullable V, adding no members.
 */
package app.lock

import kotlin.jvm.functions.Function1

interface RequestHandler<K, V> : Function1<K, V?>
