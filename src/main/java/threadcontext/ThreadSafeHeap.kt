/*
 * Binary min-heap of HeapNode items in a growable array, where swap keeps each node's index in
 * step with its slot. add, peek and removeFirstOrNull hold the heap's lock. removeAtImpl, siftUp
 * and swap take no lock of their own. Removing a node clears its heap and sets its index to -1.
 */
package threadcontext

class ThreadSafeHeap<T> where T: HeapNode, T: Comparable<T>{

    @JvmField
    var elements: Array<T?>? = null

    @Volatile
    private var size = 0

    /**
     * Null before the first add, and null again once the last node has been removed, because that
     * slot is cleared.
     */
    fun peek(): T? = synchronized(this) { elements?.get(0) }

    fun removeFirstOrNull(): T? = synchronized(this) { if (size > 0) removeAtImpl(0) else null }

    fun add(node: T): Unit = synchronized(this) {
        node.heap = this
        var a = elements
        // Starts with 4 slots and doubles when full: 4, then 8, then 16.
        if (a == null) {
            @Suppress("UNCHECKED_CAST")
            a = arrayOfNulls<HeapNode>(4) as Array<T?>
            elements = a
        } else if (size >= a.size) {
            val b = a.copyOf(size * 2)
            elements = b
            a = b
        }
        val i = size
        a[i] = node
        node.index = i
        size++
        siftUp(i)
    }

    fun isEmpty(): Boolean = size == 0

    fun removeAtImpl(index: Int): T {
        var i = index
        val a = elements!!
        size--
        if (i < size) {
            // The last node fills the hole, then moves up or down until the heap order holds
            // again.
            swap(i, size)
            // Parent of slot i is (i - 1) / 2; for example, slot 5 has parent 2.
            val j = (i - 1) / 2
            if (i > 0 && a[i]!!.compareTo(a[j]!!) < 0) {
                swap(i, j)
                siftUp(j)
            } else {
                while (true) {
                    val left = 2 * i + 1
                    if (left >= size) break
                    val right = left + 1
                    // Picks the smaller child; on a tie the left child is chosen.
                    val swapWithRight = right < size && a[right]!!.compareTo(a[left]!!) < 0
                    val min = if (swapWithRight) right else left
                    if (a[i]!!.compareTo(a[min]!!) <= 0) break
                    swap(i, min)
                    i = min
                }
            }
        }
        // After the swap, the removed node sits in the old last slot, which is then nulled.
        val result = a[size]!!
        result.apply {
            this.heap = null
            this.index = -1
        }
        a[size] = null
        return result
    }

    fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val a = elements!!
            val j = (i - 1) / 2
            val needSwap = a[j]!!.compareTo(a[i]!!) > 0
            if (!needSwap) break
            swap(i, j)
            i = j
        }
    }

    fun swap(i: Int, j: Int) {
        val a = elements!!
        val t = a[j]
        a[j] = a[i]
        a[i] = t
        // Both nodes record their new slots, so the positions kept in the nodes stay valid.
        a[i]!!.index = i
        a[j]!!.index = j
    }
}
