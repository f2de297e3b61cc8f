/*
 * When invoked, builds the Store3 RealStore for the courier's own UserContext. Because the key
 * type is Unit, the store holds at most one cached entry, fetched through CourierFetcher and kept
 * in memory under CourierStores' expire-after-write policy.
 */
package app.rx.mappers

import com.talvovan.courier.data.model.response.UserContext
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

class UserContextStoreProvider(private val courierStores: CourierStores,
                                private val api: CourierApi) : () -> Any {
    override fun invoke(): Any {
        val parsers = ArrayList<KeyParser<*, *, *>>()
        // The value 0 passed with the api is what separates this fetcher from the order-list (1)
        // and order-info (2) ones.
        val fetcher = CourierFetcher(this.api, 0)
        val memoryPolicy: MemoryPolicy? = courierStores.cacheConfig
        // without a configured policy, entries are kept for 24 hours
        val persister: NoopPersister<UserContext, Unit> =
            if (memoryPolicy == null) {
                NoopPersister.create(MemoryPolicy.builder().setExpireAfterWrite(24L).setExpireAfterTimeUnit(TimeUnit.HOURS).build())
            } else {
                // The policy from CourierStores is used, so with the default ttl the single
                // context entry is refetched once 600 seconds have passed since it was written.
                NoopPersister.create(memoryPolicy)
            }
        if (parsers.isEmpty()) {
            parsers.clear()
            // The no-op parser returns the fetched UserContext as it is.
            parsers.add(NoKeyParser<Unit, UserContext, UserContext>(NoopParserFunc()))
        }
        val multiParser = MultiParser<Unit, UserContext, UserContext>(parsers)
        // The cast gives the fetcher this store's Unit key and UserContext value types.
        @Suppress("UNCHECKED_CAST")
        return RealStore<UserContext, Unit, UserContext>(fetcher as Fetcher<UserContext, Unit>, persister, multiParser, memoryPolicy, StalePolicy.UNSPECIFIED)
    }
}
