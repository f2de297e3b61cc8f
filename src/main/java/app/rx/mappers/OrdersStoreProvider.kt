package app.rx.mappers

import com.talvovan.courier.data.model.beans.OrdersKey
import com.talvovan.courier.data.model.response.OrderData
import java.util.concurrent.TimeUnit

/**
 * Same construction as the user-context provider, keyed by OrdersKey. CourierStores casts the
 * result, so its type must match.
 */
class OrdersStoreProvider(private val courierStores: CourierStores,
                           private val api: CourierApi) : () -> Any {
    override fun invoke(): Any {
        val parsers = ArrayList<com.nytimes.android.external.store3.util.b_2<OrdersKey, OrderData, OrderData>>()
        // Index 1 here; user context uses 0 and order info uses 2.
        val fetcher = HolderWrapper(this.api, 1)
        val memoryPolicy: tg.a_2? = courierStores.cacheConfig
        // without a configured policy, entries are kept for 24 hours
        val persister: com.nytimes.android.external.store3.util.d_2<OrderData, OrdersKey> =
            if (memoryPolicy == null) {
                com.nytimes.android.external.store3.util.d_2(tg.a_2(24L, -1L, TimeUnit.HOURS, -1L))
            } else {
                com.nytimes.android.external.store3.util.d_2(memoryPolicy)
            }
        // Always taken, since parsers starts empty, so a single parser is installed.
        if (parsers.isEmpty()) {
            parsers.clear()
            parsers.add(com.nytimes.android.external.store3.util.b_2(com.nytimes.android.external.store3.util.c_2()))
        }
        val multiParser = tg.b_2(parsers)
        val internalStore = tg.h_2(fetcher, persister, multiParser, memoryPolicy, 1)
        return tg.i_2(internalStore)
    }
}
