/*
 * Record built by updateThreadContext when there are several elements: parallel arrays of elements
 * and their saved values, filled up to count.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadState(
    @JvmField val context: CoroutineContext,
    size: Int
) {
    @JvmField
    var count = 0
    @JvmField
    val values: Array<Any?> = arrayOfNulls<Any?>(size)
    @JvmField
    val elements = Array<ThreadContextElement<Any?>?>(size) { null }
}
