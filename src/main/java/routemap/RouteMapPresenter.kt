/*
 * Map actions pass straight to RouteMapSelectorDelegate, with destination points turned into
 * Location objects. A status change becomes a one-time WorkManager request for OrderActionWorker,
 * and the caller follows its progress through the returned LiveData.
 */
package routemap

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.rx.mappers.OrderRepository
import com.talvovan.courier.data.model.response.CourierStatus
import com.talvovan.courier.data.model.response.DestinationPoint
import com.talvovan.courier.screen.orderinfo.worker.OrderActionWorker
import com.talvovan.courier.util.mapSelector.MapListItem
import com.talvovan.network.errorHandler.ErrorHandler
import io.reactivex.Scheduler
import routing.RouteMapSelectorDelegate

/**
 * Actions of the order-info screen that leave it: the route in a map app, and the courier's next
 * status, sent by OrderActionWorker in the background.
 */
class RouteMapPresenter(
    private val repository: OrderRepository,
    private val errorHandler: ErrorHandler,
    private val routeMapSelectorDelegate: RouteMapSelectorDelegate,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val workManager: WorkManager
) {

    /** The installed map apps, in the picker's order. */
    fun availableMaps(): List<MapListItem> = routeMapSelectorDelegate.availableMaps()

    /** Opens the route from [from] (the pickup point, when known) to [to] in [item]'s app. */
    fun openRoute(item: MapListItem, from: DestinationPoint?, to: DestinationPoint) {
        // With from null, the route starts at its own end: no pickup point gives a route from to
        // to itself.
        routeMapSelectorDelegate.openRoute(item, (from ?: to).toLocation(), to.toLocation())
    }

    /**
     * Enqueues the one-step status change of [orderId] from [status], sent once the network is
     * up. The returned LiveData follows the work.
     */
    fun moveToNextStatus(orderId: String, status: CourierStatus): LiveData<WorkInfo?> {
        // Each call enqueues a separate request, so two calls give two pieces of work. The worker
        // receives the id and the status's enum name under order_id and status.
        val request = OneTimeWorkRequestBuilder<OrderActionWorker>()
            .setInputData(workDataOf("order_id" to orderId, "status" to status.name))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // WorkManager holds the request until a network connection exists and keeps it across
        // process restarts.
        workManager.enqueue(request)
        // Looked up by the request id; the type is WorkInfo?, so observers must handle null.
        return workManager.getWorkInfoByIdLiveData(request.id)
    }

    /**
     * Only latitude and longitude are set; the provider name is a fixed label.
     */
    private fun DestinationPoint.toLocation() = Location("order").also {
        it.latitude = latitude
        it.longitude = longitude
    }
}
