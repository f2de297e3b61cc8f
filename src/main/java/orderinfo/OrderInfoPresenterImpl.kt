/*
 * Loads one order through the repository, subscribing on the io scheduler and delivering on the ui
 * scheduler. The last order and the loading flag are kept beside the nullable view, so attachView
 * can replay both. A result that arrives with no view is kept, but an error at that time is not
 * shown.
 */
package orderinfo

import app.rx.mappers.LocationPermissionGate
import app.rx.mappers.OrderRepository
import app.rx.mappers.StateStores
import com.talvovan.courier.data.model.response.OrderInfo
import com.talvovan.network.errorHandler.ErrorHandler
import io.reactivex.Scheduler
import io.reactivex.disposables.SerialDisposable

/** Presenter of the order-info screen: loads one order and keeps the last one for re-attaches. */
class OrderInfoPresenterImpl(
    private val repository: OrderRepository,
    private val locationPermissionGate: LocationPermissionGate,
    private val errorHandler: ErrorHandler,
    private val stateStores: StateStores,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : OrderInfoPresenter {

    private var view: OrderInfoView? = null
    private var orderId: String? = null
    private var order: OrderInfo? = null
    private var loading = false
    private val request = SerialDisposable()

    override fun attachView(view: OrderInfoView) {
        this.view = view
        order?.let(view::showOrder)
        if (loading) view.showLoading() else view.hideLoading()
    }

    override fun onFirstAttach() {
    }

    override fun detachView() {
    }

    override fun loadOrder(orderId: String) {
        // Stored first, so reload repeats this id.
        this.orderId = orderId
        // The repository answers from the order store, falling back to its cached copy offline.
        request.set(
            repository.fetchOrderInfo(orderId)
                .map { it.data }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSubscribe {
                    // Lets a view attached mid-load show the spinner.
                    loading = true
                    view?.showLoading()
                }
                .doFinally {
                    loading = false
                    view?.hideLoading()
                }
                .subscribe(
                    {
                        order = it
                        view?.showOrder(it)
                    },
                    { view?.showError(errorHandler.handleError(it)) }
                )
        )
    }

    /**
     * Does nothing before loadOrder. Otherwise SerialDisposable.set disposes the load in flight,
     * and only the new one delivers.
     */
    override fun reload() {
        orderId?.let(::loadOrder)
    }

    override fun onDestroyView() {
        // Only the view reference is dropped; the request keeps running and its result waits for
        // the next attach.
        view = null
    }

    override fun onDestroy() {
        // A disposed SerialDisposable also disposes any request set on it later, so loads after
        // this never deliver.
        request.dispose()
    }
}
