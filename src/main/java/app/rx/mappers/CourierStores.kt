package app.rx.mappers

import com.talvovan.courier.data.model.beans.OrdersKey
import com.talvovan.courier.data.model.response.OrderData
import com.talvovan.courier.data.model.response.OrderInfoData
import com.talvovan.courier.data.model.response.UserContext
import java.util.concurrent.TimeUnit

/**
 * ttl is in seconds, so the default 600 means 10 minutes. One config is shared by all three
 * stores.
 */
class CourierStores(api: CourierApi, ttl: Long = 600) {
    val cacheConfig: tg.a_2 = tg.a_2(ttl, -1, TimeUnit.SECONDS, -1 )
    /**
     * Each store is built on the first read of .value and reused afterwards. By default, lazy
     * synchronizes that first build.
     */
    @JvmField val ordersStore = lazy(OrdersStoreProvider(this, api))
    @JvmField val orderInfoStore = lazy(OrderInfoStoreProvider(this, api))
    @JvmField val userContextStore = lazy(UserContextStoreProvider(this, api))

    /**
     * Generic arguments are erased, so this cast checks only the raw type.
     */
    fun getUserContextStore(): tg.j_2<UserContext, ni.o_2> =
            userContextStore.value as tg.j_2<UserContext, ni.o_2>

    fun getOrdersStore(): tg.j_2<OrderData, OrdersKey> =
            ordersStore.value as tg.j_2<OrderData, OrdersKey>

    fun getOrderInfoStore(): tg.j_2<OrderInfoData, String> =
            orderInfoStore.value as tg.j_2<OrderInfoData, String>
}
