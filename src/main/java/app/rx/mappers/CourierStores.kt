/*
 * Owns the three in-memory stores for the user context, order pages and single order info, all
 * sharing one expire-after-write policy built from ttl. Each store is built by its provider on the
 * first read of its lazy field or getter, and the provider reads cacheConfig from this instance at
 * that moment.
 */
package app.rx.mappers

import com.talvovan.courier.data.model.beans.OrdersKey
import com.talvovan.courier.data.model.response.OrderData
import com.talvovan.courier.data.model.response.OrderInfoData
import com.talvovan.courier.data.model.response.UserContext
import com.nytimes.android.external.store3.base.impl.MemoryPolicy
import com.nytimes.android.external.store3.base.impl.Store
import java.util.concurrent.TimeUnit

class CourierStores @JvmOverloads constructor(api: CourierApi, ttl: Long = 600) {
    /**
     * With the default ttl of 600 and TimeUnit.SECONDS, an entry expires 600 seconds (10 minutes)
     * after it is written. Passing 60 would make it one minute.
     */
    val cacheConfig: MemoryPolicy =
        MemoryPolicy.builder().setExpireAfterWrite(ttl).setExpireAfterTimeUnit(TimeUnit.SECONDS).build()
    @JvmField val ordersStore = lazy(OrdersStoreProvider(this, api))
    @JvmField val orderInfoStore = lazy(OrderInfoStoreProvider(this, api))
    @JvmField val userContextStore = lazy(UserContextStoreProvider(this, api))

    /**
     * The providers return Any, so each getter casts to the typed Store. Kotlin's default lazy is
     * synchronized, so the store is built once per instance.
     */
    fun getUserContextStore(): Store<UserContext, Unit> =
            userContextStore.value as Store<UserContext, Unit>

    fun getOrdersStore(): Store<OrderData, OrdersKey> =
            ordersStore.value as Store<OrderData, OrdersKey>

    fun getOrderInfoStore(): Store<OrderInfoData, String> =
            orderInfoStore.value as Store<OrderInfoData, String>
}
