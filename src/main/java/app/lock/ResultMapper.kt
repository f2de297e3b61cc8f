package app.lock

import kotlin.jvm.functions.Function1 as l_2

/**
 * V? lets the mapper return null for any key.
 */
interface ResultMapper<K, V> : l_2<K, V?>
