/*
 * Four threads each add 20000 nodes with values i*4+t, so together they add every value from 0 to
 * 79999 exactly once. Draining with removeFirstOrNull until it returns null must give the values
 * in ascending order.
 */
package threadcontext

import org.junit.Assert.assertEquals
import org.junit.Test

/** Nodes added from several threads at once all come out, smallest first. */
class ThreadSafeHeapTest {

    class Node(val value: Int) : HeapNode, Comparable<Node> {
        override var index = -1
        override var heap: ThreadSafeHeap<*>? = null
        override fun compareTo(other: Node) = value.compareTo(other.value)
    }

    @Test
    fun concurrentAddsKeepEveryNodeInOrder() {
        val heap = ThreadSafeHeap<Node>()
        val threads = (0 until 4).map { t -> Thread { for (i in 0 until 20000) heap.add(Node(i * 4 + t)) } }
        threads.forEach { it.start() }
        threads.forEach { it.join() }

        val drained = generateSequence { heap.removeFirstOrNull()?.value }.toList()

        assertEquals((0 until 80000).toList(), drained)
    }
}
