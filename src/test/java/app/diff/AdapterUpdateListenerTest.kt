/*
 * Checks that an AdapterUpdateListener bound to the second of two FastAdapter item lists shifts a
 * move's positions by the size of the list in front of it. Only an observer listens on the
 * FastAdapter; no RecyclerView is involved.
 */
package app.diff

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** DiffUtil positions of one item list become global positions behind the lists before it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdapterUpdateListenerTest {

    /**
     * A minimal item. Its layout is never inflated here, because no RecyclerView is attached and
     * so no view holder is ever created.
     */
    class Row : AbstractItem<RecyclerView.ViewHolder>() {
        override val type = 1
        override val layoutRes = 0
        override fun getViewHolder(v: View) = object : RecyclerView.ViewHolder(v) {}
    }

    @Test
    fun moveBehindAHeaderListIsOffsetAtBothEnds() {
        val header = ItemAdapter<Row>()
        val rows = ItemAdapter<Row>()
        val fastAdapter = FastAdapter.with(listOf(header, rows))
        header.add(Row(), Row())
        rows.add(Row(), Row())
        // Records each move the FastAdapter reports as a [from, to] pair, in the order reported.
        val moves = mutableListOf<List<Int>>()
        fastAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                moves.add(listOf(fromPosition, toPosition))
            }
        })

        // The local move 0→1 inside rows must come out as global 2→3. The header list holds two
        // items ahead of rows, so both ends shift by two.
        AdapterUpdateListener(rows).onMoved(0, 1)

        assertEquals(listOf(listOf(2, 3)), moves)
    }
}
