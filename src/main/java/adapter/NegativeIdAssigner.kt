package adapter

import com.mikepenz.fastadapter.IIdentifyable
import com.mikepenz.fastadapter.IIdDistributor
import java.util.concurrent.atomic.AtomicLong

/**
 * Назначает сгенерированные на основе отрицательных чисел [identifier]s для [IIdentifyable], элементы которых имеют [identifier]s, равные -1.
 */
abstract class NegativeIdAssigner<Identifiable : IIdentifyable> : IIdDistributor<Identifiable> {
    /**
     * -1 marks an unassigned id. decrementAndGet makes the first generated id -3, then -4, and so
     * on.
     */
    val nextId: AtomicLong = AtomicLong(-2L)

    override fun checkIds(list: List<Identifiable>): List<Identifiable> {
        for (item in list) {
            if (item.identifier == -1L) {
                // Items are changed in place, and the same list is returned.
                item.identifier = nextId.decrementAndGet()
            }
        }
        return list
    }
}
