/*
 * Holds a list reference and, when run, smooth-scrolls that list to its first adapter position.
 */
package app.orderhistory

import androidx.recyclerview.widget.RecyclerView

/** Posted on a shift refresh: brings the history list back to its newest orders. */
class ShiftRunnable(private val list: RecyclerView) : Runnable {
    override fun run() {
        list.smoothScrollToPosition(0)
    }
}
