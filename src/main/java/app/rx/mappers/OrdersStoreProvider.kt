/*
 * When invoked, builds the Store3 RealStore for order pages keyed by OrdersKey: CourierFetcher
 * loads a page and the result is held in memory under CourierStores' cacheConfig. Persistence and
 * parsing are no-ops, so a cached page is the fetched OrderData itself.
 */
package app.rx.mappers

import com.talvovan.courier.data.model.beans.OrdersKey
import com.talvovan.courier.data.model.response.OrderData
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

class OrdersStoreProvider(private val courierStores: CourierStores,
                           private val api: CourierApi) : () -> Any {
    override fun invoke(): Any {
        val parsers = ArrayList<KeyParser<*, *, *>>()
        // The value 1 passed with the api is what separates this fetcher from the order-info (2)
        // and user-context (0) ones.
        val fetcher = CourierFetcher(this.api, 1)
        val memoryPolicy: MemoryPolicy? = courierStores.cacheConfig
        // without a configured policy, entries are kept for 24 hours
        val persister: NoopPersister<OrderData, OrdersKey> =
            if (memoryPolicy == null) {
                NoopPersister.create(MemoryPolicy.builder().setExpireAfterWrite(24L).setExpireAfterTimeUnit(TimeUnit.HOURS).build())
            } else {
                // The persister and the store below share one policy, so a page written at time T
                // expires at T plus the configured ttl.
                NoopPersister.create(memoryPolicy)
            }
        if (parsers.isEmpty()) {
            parsers.clear()
            // The pass-through parser makes the raw and parsed types both OrderData.
            parsers.add(NoKeyParser<OrdersKey, OrderData, OrderData>(NoopParserFunc()))
        }
        val multiParser = MultiParser<OrdersKey, OrderData, OrderData>(parsers)
        // The fetcher is cast to the key and value types of this store because CourierFetcher is
        // built without them here.
        @Suppress("UNCHECKED_CAST")
        return RealStore<OrderData, OrdersKey, OrderData>(fetcher as Fetcher<OrderData, OrdersKey>, persister, multiParser, memoryPolicy, StalePolicy.UNSPECIFIED)
    }
}
