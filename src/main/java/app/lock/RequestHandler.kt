package app.lock

import kotlin.jvm.functions.Function1 as l_2

/**
 * This has the same shape as ResultMapper, and only the type name tells them apart.
 */
interface RequestHandler<K, V> : l_2<K, V?>
