/*
 * Node in ThreadSafeHeap that holds its array slot and its owning heap, both set by the heap.
 */
package threadcontext

interface HeapNode {

    var index: Int
    var heap: ThreadSafeHeap<*>?
}
