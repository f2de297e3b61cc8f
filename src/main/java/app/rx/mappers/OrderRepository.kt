package app.rx.mappers

import com.talvovan.courier.data.model.beans.OrdersKey
import com.talvovan.courier.data.model.request.FCMToken
import com.talvovan.courier.data.model.response.OrderData
import com.talvovan.courier.data.model.response.UserContext
import com.talvovan.courier.screen.shopper.data.OrderStatusReceiptRequest
import com.talvovan.courier.screen.shopper.data.OrderStatusRequest
import com.talvovan.courier.screen.shopper.data.OrderProgressAlt
import com.talvovan.courier.screen.shopper.data.ScanMethod
import com.talvovan.courier.screen.shopper.domain.OrderAction
import com.talvovan.courier.screen.shopper.domain.Receipt

/**
 * Reads orders and user context through cached stores and sends push tokens and order status
 * changes through the API.
 */
class OrderRepository(
    private val api: CourierApi,
    private val authPrefs: AuthPrefs,
    private val dataStore: MappedResult,
    private val stores: CourierStores
) {

    /**
     * Fetch and read-back build the same OrdersKey from skip and limit, so both address one cache
     * entry; limit defaults to 20 when callers omit it.
     */
    fun fetchOrders(skip: Int, limit: Int = 20): nh.o_2<OrderData> {
        return stores
            .ordersStore
            .fetch(
                key = OrdersKey(skip, limit)
            )
            .k {
                stores.ordersStore.get(OrdersKey(skip, limit))
            }
    }

    fun sendFcmToken(token: String): nh.a_2 {
        // The push token is sent only while an auth token is stored; otherwise wh.d_2.a is
        // returned and no request is made.
        return authPrefs.token?.let {
            // The inner return leaves sendFcmToken directly with the API call's result.
            return api.setPushToken(
                request = FCMToken(
                    token = token
                )
            )
        } ?: let {
            return wh.d_2.a
        }
    }

    fun updateOrderStatus(
        orderId: String,
        action: OrderAction,
        receipts: List<Receipt>?
    ): nh.a_2 {
        // This when has no else branch, so a new OrderAction constant will not compile until it is
        // mapped here.
        val orderStatus = when (action) {
            OrderAction.COURIER_ACCEPTED -> OrderProgressAlt.COURIER_ACCEPTED
            OrderAction.COURIER_ARRIVED -> OrderProgressAlt.COURIER_ARRIVED
            OrderAction.FINISHED -> OrderProgressAlt.FINISHED
            OrderAction.SHOPPER_DONE -> OrderProgressAlt.SHOPPER_DONE
            OrderAction.ON_WAY -> OrderProgressAlt.ON_WAY
            OrderAction.SHOPPER_ACCEPTED -> OrderProgressAlt.SHOPPER_ACCEPTED
        }

        return api.changeOrderStatusWithDetails(
            id = orderId,
            request = OrderStatusRequest(
                status = orderStatus,
                receipts = receipts?.map { receipt ->
                    when (receipt) {
                        is Receipt.Manual -> {
                            OrderStatusReceiptRequest(
                                scanMethod = ScanMethod.MANUAL,
                                receiptNumber = receipt.number
                            )
                        }

                        is Receipt.QrCode -> {
                            OrderStatusReceiptRequest(
                                scanMethod = ScanMethod.QR_CODE,
                                receiptNumber = receipt.number,
                                additional = receipt.additional,
                                date = receipt.date,
                                total = receipt.total,
                                time = receipt.time
                            )
                        }
                    }
                }
            )
        )
    }

    fun fetchUserContext(): nh.o_2<UserContext> {
        // User context has a single cache entry, keyed by Unit.
        return stores
            .userContextStore
            .fetch(
                key = Unit
            )
            .k {
                stores.userContextStore.get(Unit)
            }
    }

}
