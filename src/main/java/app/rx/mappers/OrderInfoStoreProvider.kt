package app.rx.mappers

import com.talvovan.courier.data.model.response.OrderInfoData
import java.util.concurrent.TimeUnit

/**
 * Builds the order-info store keyed by String. CourierStores casts the result back to
 * tg.j_2<OrderInfoData, String>.
 */
class OrderInfoStoreProvider(private val courierStores: CourierStores,
                              private val api: CourierApi) : () -> Any {
    override fun invoke(): Any {
        val parsers = ArrayList<com.nytimes.android.external.store3.util.b_2<String, OrderInfoData, OrderInfoData>>()
        // Index 2 here; the other two providers use 0 and 1.
        val fetcher = HolderWrapper(this.api, 2)
        val memoryPolicy: tg.a_2? = courierStores.cacheConfig
        // without a configured policy, entries are kept for 24 hours
        val persister: com.nytimes.android.external.store3.util.d_2<OrderInfoData, String> =
            if (memoryPolicy == null) {
                com.nytimes.android.external.store3.util.d_2(tg.a_2(24L, -1L, TimeUnit.HOURS, -1L))
            } else {
                com.nytimes.android.external.store3.util.d_2(memoryPolicy)
            }
        // Always true on a fresh list, so exactly one parser is installed.
        if (parsers.isEmpty()) {
            parsers.clear()
            parsers.add(com.nytimes.android.external.store3.util.b_2(com.nytimes.android.external.store3.util.c_2()))
        }
        val multiParser = tg.b_2(parsers)
        val internalStore = tg.h_2(fetcher, persister, multiParser, memoryPolicy, 1)
        return tg.i_2(internalStore)
    }
}
