/*
 * Advances an order to its next status in the background. It reads "order_id" and "status" from
 * the input data and calls the repository for the matching transition. Dependencies come from the
 * application component at construction. Work runs on its I/O scheduler. A repository error
 * becomes Result.Failure, and statuses with no transition succeed without doing anything.
 */
package com.talvovan.courier.screen.orderinfo.worker

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.data.model.request.NextStatus
import com.talvovan.courier.data.model.request.OrderStatus
import com.talvovan.courier.data.model.response.CourierStatus
import com.talvovan.network.errorHandler.ErrorHandler
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import app.rx.mappers.OrderRepository

class OrderActionWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    lateinit var repository: OrderRepository
    lateinit var errorHandler: ErrorHandler
    lateinit var scheduler: Scheduler

    /**
     * The dependencies are pulled from the static component because WorkManager constructs the
     * worker with only a context and parameters.
     */
    init {
        val appComponent = TalvovanApp.appComponent
        repository = appComponent.orderRepository()
        errorHandler = appComponent.errorHandler()
        scheduler = appComponent.ioScheduler()
    }

    /**
     * A missing key throws IllegalStateException inside createWork, before the Single exists, so
     * onErrorReturn does not catch it.
     */
    fun Data.getInputString(key: String) = getString(key) ?: error("$key must not be null")

    override fun createWork(): Single<Result> {
        val orderId = inputData.getInputString("order_id")
        // valueOf throws IllegalArgumentException for a name that is not a CourierStatus constant.
        val orderStatus = CourierStatus.valueOf(inputData.getInputString("status"))

        // Each current status maps to the next one. For example, ASSIGNED leads to
        // COURIER_ACCEPTED. ARRIVED and PICKING_UP_ORDER both lead to COURIER_ON_WAY.
        val action = when (orderStatus) {
            CourierStatus.ORDER_STATUS_ASSIGNED -> repository.updateStatus(orderId, NextStatus(
                OrderStatus.COURIER_ACCEPTED))
            CourierStatus.ORDER_STATUS_ACCEPTED -> repository.updateStatus(orderId, NextStatus(
                OrderStatus.COURIER_ARRIVED))
            CourierStatus.ORDER_STATUS_ARRIVED,
            CourierStatus.PICKING_UP_ORDER -> repository.updateStatus(orderId, NextStatus(
                OrderStatus.COURIER_ON_WAY))
            CourierStatus.ORDER_STATUS_ON_WAY -> repository.updateStatus(orderId, NextStatus(
                OrderStatus.COURIER_FINISHED))
            else -> Completable.complete()
        }

        // Any error from the update is reported as Failure, so WorkManager does not retry it.
        return action.toSingle<Result> { Result.Success() }
            .onErrorReturn {
                Result.Failure()
            }
    }

    /**
     * createWork's Single is subscribed on this scheduler instead of RxWorker's default.
     */
    override fun getBackgroundScheduler(): Scheduler = scheduler
}
