/*
 * Drives the order list screen. It fetches orders on the io scheduler, delivers them on the main
 * scheduler, and opens a shift when asked. A single SerialDisposable holds the running request, so
 * starting another one cancels the previous. attachView starts refresh, which loads offset 0 into
 * showOrders and raises loading, and loading blocks loadPage. Later pages go to updateOrders.
 * onDestroyView drops the view and the request.
 */
package app.courier.orderlist

import app.rx.mappers.OrderRepository
import app.rx.mappers.LocationPermissionGate
import app.rx.mappers.StateStores
import com.talvovan.courier.data.model.request.ShiftStatus
import com.talvovan.courier.data.model.response.CourierFlowResponse
import com.talvovan.network.errorHandler.ErrorHandler
import io.reactivex.Scheduler
import io.reactivex.disposables.SerialDisposable
import kotlin.math.max

class OrderListPresenterImpl(
    private val repository: OrderRepository,
    private val locationGate: LocationPermissionGate,
    private val errorHandler: ErrorHandler,
    private val shiftStore: StateStores,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : OrderListPresenter {

    /**
     * Setting a new subscription disposes the previous one, so at most one of openShift, refresh
     * and loadPage is in flight.
     */
    private val disposables = SerialDisposable()

    private var view: OrderListView? = null

    /**
     * True only while a refresh runs; loadPage reads it but never sets it.
     */
    private var loading = false

    override fun attachView(view: OrderListView) {
        this.view = view
        refresh()
    }

    /**
     * A flow other than the three handled ones opens nothing.
     */
    override fun onOrderClick(orderId: String, courierFlow: CourierFlowResponse) {
        when (courierFlow) {
            CourierFlowResponse.DELIVERY, CourierFlowResponse.COURIER ->
                view?.openOrderInfo(orderId)
            CourierFlowResponse.SHOPPER ->
                view?.openShopperOrder(orderId)
            else -> {
                // do nothing
            }
        }
    }

    override fun openShift() {
        disposables.set(
            repository.api.changeWorkShift(ShiftStatus.SHIFT_OPEN.status)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnSubscribe { view?.showLoading() }
                // Hides before the success callback, so the refresh it starts keeps its indicator.
                .doOnTerminate { view?.hideLoading() }
                .subscribe(
                    { refresh() },
                    { view?.showError(it.message.orEmpty()) }
                )
        )
    }

    override fun onFirstAttach() {}

    override fun detachView() {}

    override fun onDestroy() {}

    override fun onNoActiveSession() {
        view?.showStartSessionDialog()
    }

    override fun onDestroyView() {
        view = null
        disposables.set(null)
    }

    /**
     * Page 2 becomes offset 40, and max keeps a negative page at offset 0. Results are appended,
     * and a refresh in flight makes this call a no-op.
     */
    override fun loadPage(page: Int) {
        if (loading) return
        val offset = max(0, page * PAGE_LIMIT)

        disposables.set(
            repository.orderList(offset)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    { view?.updateOrders(it) },
                    { view?.showError(it.message.orEmpty()) }
                )
        )
    }

    override fun refresh() {
        // Without location permission nothing is fetched, and the view shows its no-shift state.
        if (locationGate.hasLocationPermission()) {
            if (loading) return
            loading = true
            view?.showLoading()
            disposables.set(
                repository.orderList(0)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doFinally {
                        loading = false
                        view?.hideLoading()
                    }
                    .subscribe(
                        { view?.showOrders(it) },
                        { view?.showError(it.message.orEmpty()) }
                    )
            )
        } else {
            view?.setContentState(false)
        }
    }

    private companion object {
        const val PAGE_LIMIT = 20
    }
}
