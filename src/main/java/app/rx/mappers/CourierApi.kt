/*
 * Declares the Retrofit endpoints of the courier's v1.6 API: profile, paged active and finished
 * orders, order info and details, status changes, client contact, push token, location, auth,
 * token refresh, logout and work shift. Retrofit generates the implementation. Through the RxJava2
 * adapter, reads return Single and fire-and-forget writes return Completable, and no request is
 * sent until the result is subscribed. Every path starts with "/", so Retrofit resolves it against
 * the host root of the base URL and drops any path segment the base URL carries.
 */
package app.rx.mappers

import com.talvovan.courier.data.model.request.AuthRequestOld
import com.talvovan.courier.data.model.request.CourierLocation
import com.talvovan.courier.data.model.request.FCMToken
import com.talvovan.courier.data.model.request.NextStatus
import com.talvovan.courier.data.model.response.AuthData
import com.talvovan.courier.data.model.response.OrderData
import com.talvovan.courier.data.model.response.OrderInfoData
import com.talvovan.courier.data.model.response.RefreshTokenData
import com.talvovan.courier.data.model.response.UserContext
import com.talvovan.courier.screen.phoneDialog.data.ClientPhoneResponse
import com.talvovan.courier.screen.shopper.data.OrderDetailsResponse
import com.talvovan.courier.screen.shopper.data.OrderStatusRequest
import com.talvovan.network.BaseResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CourierApi {

    @GET("/v1.6/courier/self")
    fun getCurrentUser(): Single<UserContext>

    @GET("/v1.6/courier/orders/active")
    fun getActiveOrders(
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Single<OrderData>

    @GET("/v1.6/courier/orders/finished")
    fun getFinishedOrders(
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Single<OrderData>

    @GET("/v1.6/courier/orders/{id}")
    fun getOrderInfo(@Path("id") orderId: String): Single<OrderInfoData>

    @POST("/v1.6/courier/orders/{id}/change.status")
    fun changeOrderStatus(
        @Path("id") orderId: String,
        @Body orderStatus: NextStatus
    ) : Completable

    /**
     * Wrapping in Result means HTTP error codes and network failures come back as a successful
     * Result holding the response or the error, not as onError. The Response inside has the same
     * type OrderDetailsMapper takes.
     */
    @GET("/v1.6/courier/screens/order_details/{orderId}")
    fun getOrderDetails(@Path("orderId") orderId: String): Single<Result<BaseResponse<OrderDetailsResponse>>>

    /**
     * Unlike getOrderDetails, there is no Result wrapper here, so a non-2xx status or a network
     * failure reaches the subscriber as onError.
     */
    @GET("/v1.6/courier/orders/{orderId}/client_contact_info")
    fun getClientContactInfo(@Path("orderId") orderId: String): Single<BaseResponse<ClientPhoneResponse>>

    /**
     * Uses the same endpoint as changeOrderStatus and differs only in the body type serialized,
     * OrderStatusRequest instead of NextStatus.
     */
    @POST("/v1.6/courier/orders/{orderId}/change.status")
    fun changeOrderStatusWithDetails(
        @Path("orderId") orderId: String,
        @Body orderStatusBody: OrderStatusRequest
    ): Completable

    @POST("/v1.6/courier/self/set.push")
    fun setPushToken(@Body fcmToken: FCMToken): Completable

    @POST("/v1.6/courier/update.location")
    fun updateLocation(@Body courierLocation: CourierLocation): Completable

    @POST("/v1.6/auth/courier")
    fun authenticateCourier(@Body authRequest: AuthRequestOld): Single<AuthData>

    /**
     * The refresh token is sent in the X-Refresh-Token header, and the request has no body or
     * query.
     */
    @GET("/v1.6/auth/refresh")
    fun refreshToken(@Header("X-Refresh-Token") refreshToken: String): Single<RefreshTokenData>

    @POST("/v1.6/auth/logout")
    fun logout(): Completable

    /**
     * A GET whose effect depends on the state query value; it completes without reading a body.
     */
    @GET("/v1.6/courier/self/change.work.shift")
    fun changeWorkShift(@Query("state") state: String): Completable
}
