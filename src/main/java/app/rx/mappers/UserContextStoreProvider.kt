package app.rx.mappers

import com.talvovan.courier.data.model.response.UserContext
import java.util.concurrent.TimeUnit

/**
 * CourierStores casts whatever this returns to its store type, so the returned value must keep
 * that type.
 */
class UserContextStoreProvider(private val courierStores: CourierStores,
                                private val api: CourierApi) : () -> Any {
    override fun invoke(): Any {
        val parsers = ArrayList<com.nytimes.android.external.store3.util.b_2<ni.o_2, UserContext, UserContext>>()
        // Index 0 here; the orders and order-info providers pass 1 and 2.
        val fetcher = HolderWrapper(this.api, 0)
        val memoryPolicy: tg.a_2? = courierStores.cacheConfig
        // without a configured policy, entries are kept for 24 hours
        val persister: com.nytimes.android.external.store3.util.d_2<UserContext, ni.o_2> =
            if (memoryPolicy == null) {
                com.nytimes.android.external.store3.util.d_2(tg.a_2(24L, -1L, TimeUnit.HOURS, -1L))
            } else {
                com.nytimes.android.external.store3.util.d_2(memoryPolicy)
            }
        // parsers is created empty just above, so this always runs and leaves exactly one parser.
        if (parsers.isEmpty()) {
            parsers.clear()
            parsers.add(com.nytimes.android.external.store3.util.b_2(com.nytimes.android.external.store3.util.c_2()))
        }
        val multiParser = tg.b_2(parsers)
        val internalStore = tg.h_2(fetcher, persister, multiParser, memoryPolicy, 1)
        return tg.i_2(internalStore)
    }
}
