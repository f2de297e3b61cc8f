/*
 * When invoked, builds a Store3 RealStore that loads order info through CourierFetcher and caches
 * it in memory under CourierStores' shared expire-after-write policy. A no-op persister and a
 * single pass-through parser mean there is no disk layer, and values reach callers exactly as
 * fetched.
 */
package app.rx.mappers

import com.talvovan.courier.data.model.response.OrderInfoData
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.impl.MemoryPolicy
import com.nytimes.android.external.store3.base.impl.MultiParser
import com.nytimes.android.external.store3.base.impl.RealStore
import com.nytimes.android.external.store3.base.impl.StalePolicy
import com.nytimes.android.external.store3.util.KeyParser
import com.nytimes.android.external.store3.util.NoKeyParser
import com.nytimes.android.external.store3.util.NoopParserFunc
import com.nytimes.android.external.store3.util.NoopPersister
import java.util.concurrent.TimeUnit

/**
 * Builds the order-info store keyed by String. CourierStores casts the result back to
 * Store<OrderInfoData, String>.
 */
class OrderInfoStoreProvider(private val courierStores: CourierStores,
                              private val api: CourierApi) : () -> Any {
    override fun invoke(): Any {
        val parsers = ArrayList<KeyParser<*, *, *>>()
        // The fetcher gets the api and the value 2. The order-list and user-context providers pass
        // 1 and 0.
        val fetcher = CourierFetcher(this.api, 2)
        val memoryPolicy: MemoryPolicy? = courierStores.cacheConfig
        // without a configured policy, entries are kept for 24 hours
        val persister: NoopPersister<OrderInfoData, String> =
            if (memoryPolicy == null) {
                NoopPersister.create(MemoryPolicy.builder().setExpireAfterWrite(24L).setExpireAfterTimeUnit(TimeUnit.HOURS).build())
            } else {
                // The same policy object goes to both the persister and RealStore's memory cache,
                // so both expire entries on the same schedule.
                NoopPersister.create(memoryPolicy)
            }
        if (parsers.isEmpty()) {
            parsers.clear()
            // NoopParserFunc returns its input, so the raw and parsed types are both
            // OrderInfoData.
            parsers.add(NoKeyParser<String, OrderInfoData, OrderInfoData>(NoopParserFunc()))
        }
        val multiParser = MultiParser<String, OrderInfoData, OrderInfoData>(parsers)
        // StalePolicy.UNSPECIFIED leaves stale-entry handling at the library's default.
        @Suppress("UNCHECKED_CAST")
        return RealStore<OrderInfoData, String, OrderInfoData>(fetcher as Fetcher<OrderInfoData, String>, persister, multiParser, memoryPolicy, StalePolicy.UNSPECIFIED)
    }
}
