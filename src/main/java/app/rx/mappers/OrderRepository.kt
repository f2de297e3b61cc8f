package app.rx.mappers

import app.order.OrderDetails
import com.nytimes.android.external.store3.base.impl.Store
import com.talvovan.courier.data.model.beans.OrdersKey
import com.talvovan.courier.data.model.request.FCMToken
import com.talvovan.courier.data.model.request.NextStatus
import com.talvovan.courier.data.model.response.AuthData
import com.talvovan.courier.data.model.response.Order
import com.talvovan.courier.data.model.response.OrderData
import com.talvovan.courier.data.model.response.OrderInfoData
import com.talvovan.courier.data.model.response.UserContext
import com.talvovan.courier.screen.shopper.data.OrderStatusReceiptRequest
import com.talvovan.courier.screen.shopper.data.OrderStatusRequest
import com.talvovan.courier.screen.shopper.data.OrderProgressAlt
import com.talvovan.courier.screen.shopper.data.ScanMethod
import com.talvovan.courier.screen.shopper.domain.OrderStatus
import com.talvovan.courier.screen.shopper.domain.Receipt
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.HttpException

/**
 * Reads orders and user context through cached stores and sends push tokens and order status
 * changes through the API.
 */
class OrderRepository(
    @JvmField val api: CourierApi,
    @JvmField val authPrefs: AuthPrefs,
    private val deviceIdSource: DeviceIdSource,
    private val stores: CourierStores
) {

    /** Server clock minus the local clock, in milliseconds, as the splash screen last saw it. */
    var serverTimeDiff: Long = 0L

    /**
     * Fetch and read-back build the same OrdersKey from skip and limit, so both address one cache
     * entry; limit defaults to 20 when callers omit it.
     */
    fun fetchOrders(skip: Int, limit: Int = 20): Single<OrderData> {
        return stores
            .getOrdersStore()
            .fetch(
                OrdersKey(skip, limit)
            )
            .onErrorResumeNext {
                stores.getOrdersStore().get(OrdersKey(skip, limit))
            }
    }

    /** One page of active orders starting at [offset]. */
    fun orderList(offset: Int): Single<List<Order>> = fetchOrders(offset).map { it.data }

    fun fetchOrderInfo(id: String): Single<OrderInfoData> =
        stores.getOrderInfoStore().fetch(id).onErrorResumeNext { stores.getOrderInfoStore().get(id) }

    /**
     * The shopper screen of an order. An error status becomes an HttpException; the x-server-time
     * header of the raw response corrects the timer.
     */
    fun orderInfo(orderId: String): Single<OrderDetails> =
        api.getOrderDetails(orderId).map { result ->
            result.error()?.let { throw it }
            val response = checkNotNull(result.response()) { "Empty response exception" }
            if (response.errorBody() != null) throw HttpException(response)
            OrderDetailsMapper(response)
        }

    /** Sends the courier's next status of an order. */
    fun updateStatus(orderId: String, nextStatus: NextStatus): Completable =
        api.changeOrderStatus(orderId, nextStatus)

    /**
     * Logs in with the device id taken from the push token; the new token pair is stored before
     * the result is emitted.
     */
    @Suppress("UNCHECKED_CAST")
    fun login(login: String, password: String): Single<AuthData> =
        deviceIdSource.result
            .flatMap(LoginRequestMapper(this, login, password) as Function<String, Single<AuthData>>)
            .doOnSuccess { authPrefs.saveTokens(it.data.token, it.data.refreshToken) }

    /** Cache readers used by the error fallbacks (OrderLookup and the like). */
    fun userContextCache(): Store<UserContext, Unit> = stores.getUserContextStore()

    fun ordersCache(): Store<OrderData, OrdersKey> = stores.getOrdersStore()

    fun orderInfoCache(): Store<OrderInfoData, String> = stores.getOrderInfoStore()

    fun sendFcmToken(token: String): Completable {
        // The push token is sent only while an auth token is stored; otherwise complete() is
        // returned and no request is made.
        return authPrefs.token?.let {
            // The inner return leaves sendFcmToken directly with the API call's result.
            return api.setPushToken(
                fcmToken = FCMToken(
                    token = token
                )
            )
        } ?: let {
            return Completable.complete()
        }
    }

    fun updateOrderStatus(
        orderId: String,
        status: OrderStatus,
        receipts: List<Receipt>?
    ): Completable {
        // This when has no else branch, so a new OrderStatus constant will not compile until it is
        // mapped here.
        val orderStatus = when (status) {
            OrderStatus.COURIER_ACCEPTED -> OrderProgressAlt.COURIER_ACCEPTED
            OrderStatus.COURIER_ARRIVED -> OrderProgressAlt.COURIER_ARRIVED
            OrderStatus.FINISHED -> OrderProgressAlt.FINISHED
            OrderStatus.SHOPPER_DONE -> OrderProgressAlt.SHOPPER_DONE
            OrderStatus.ON_WAY -> OrderProgressAlt.ON_WAY
            OrderStatus.SHOPPER_ACCEPTED -> OrderProgressAlt.SHOPPER_ACCEPTED
        }

        return api.changeOrderStatusWithDetails(
            orderId = orderId,
            orderStatusBody = OrderStatusRequest(
                nextStatus = orderStatus,
                receipts = receipts?.map { receipt ->
                    when (receipt) {
                        is Receipt.Manual -> {
                            OrderStatusReceiptRequest(
                                type = ScanMethod.MANUAL,
                                price = receipt.price
                            )
                        }

                        is Receipt.QrCode -> {
                            OrderStatusReceiptRequest(
                                type = ScanMethod.QR_CODE,
                                price = receipt.price,
                                purchasedAt = receipt.purchaseAt,
                                fn = receipt.fn,
                                fp = receipt.fp,
                                i = receipt.i
                            )
                        }
                    }
                }
            )
        )
    }

    fun fetchUserContext(): Single<UserContext> {
        // User context has a single cache entry, keyed by Unit.
        return stores
            .getUserContextStore()
            .fetch(
                Unit
            )
            .onErrorResumeNext {
                stores.getUserContextStore().get(Unit)
            }
    }

    fun userContext(): Single<UserContext> = fetchUserContext()

}
