/*
 * Loads finished orders from the repository and keeps the first page in items, which it replays to
 * any view that attaches. loadOrders fetches page zero and replaces items. loadPage fetches a
 * later page and hands it straight to the view without storing it. Both check the loading flag and
 * keep their subscription in one SerialDisposable. Errors become messages through the
 * ErrorHandler, either shown at once or kept until the next attach.
 */
package app.orderhistory

import app.rx.mappers.OrderRepository
import app.core.TaskDispatcher
import app.orderlist.ItemCache
import app.orderlist.toHistoryItems
import com.talvovan.network.errorHandler.ErrorHandler
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Scheduler
import io.reactivex.disposables.SerialDisposable

class OrderHistoryPresenterImpl(
    private val orderService: OrderRepository,
    private val errorHandler: ErrorHandler,
    private val itemCache: ItemCache,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler,
    private val resultScheduler: Scheduler
) : OrderHistoryPresenter {
    /**
     * This flag keeps fetches from overlapping. While it is set, loadOrders and loadPage do
     * nothing.
     */
    @JvmField internal var loading: Boolean = false
    /**
     * Holds only the latest first-page result. attachView renders it, and starts a fetch when it
     * is empty.
     */
    private val items: MutableList<IFlexible<*>> = mutableListOf()

    /**
     * Null between onDestroyView and the next attachView, which is why each callback checks it
     * before use.
     */
    @JvmField internal var view: OrderHistoryView? = null
    /**
     * An error raised while no view is attached is kept here and shown once on the next attach.
     */
    private var pendingError: String? = null

    /**
     * Setting a new request disposes the previous one. Setting null in onDestroyView cancels the
     * one in flight.
     */
    private val disposables = SerialDisposable()

    override fun attachView(view: OrderHistoryView) {
        this.view = view

        when {
            // Brings the spinner in line with a fetch that may have started while no view was
            // attached.
            loading -> view.showLoading()
            else -> view.hideLoading()
        }

        // When items is empty, this first shows the empty state and clears the item cache, before
        // the fetch below starts.
        renderItems(view)

        // Copied to a local so the null check smart-casts the mutable field.
        val pendingError = pendingError
        if (pendingError != null) {
            view.showError(pendingError)
            this.pendingError = null
        }

        // An empty list triggers a fetch on every attach, including after an empty result.
        if (items.isEmpty()) {
            loadOrders()
        }
    }

    override fun onFirstAttach() {
    }

    override fun detachView() {
    }

    override fun onOrderClicked(orderId: String) {
        view?.showOrderDetail(orderId)
    }

    fun loadOrders() {
        // Returns early so a second call cannot replace a running fetch through the
        // SerialDisposable.
        if (loading) {
            return
        }

        // This always fetches the first 20 orders at offset 0, and a success replaces items.
        disposables.set(
            orderService.api.getFinishedOrders(20, 0)
                .map { it.toHistoryItems() }
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .doOnSubscribe {
                    // loadOrders shows the spinner when its fetch starts, which loadPage does not.
                    loading = true
                    view?.showLoading()
                }
                .observeOn(resultScheduler)
                .doOnSuccess {
                    // Replaces rather than appends, so items never holds more than one page.
                    items.clear()
                    items.addAll(it)
                }
                .doFinally {
                    // Runs after success, error or disposal, so a cancelled fetch also clears the
                    // flag and hides the spinner.
                    loading = false
                    view?.hideLoading()
                }
                .subscribe(
                    {
                        // Runs before the doFinally above, so the items are rendered while loading
                        // is still true.
                        view?.let { renderItems(it) }
                    },
                    {
                        handleError(it)
                    }
                )
        )
    }

    fun handleError(throwable: Throwable) {
        val errorInfo = errorHandler.toErrorInfo(throwable)
        // The view is captured in a local so it cannot turn null between the check and the call.
        when (val view = view) {
            null -> {
                pendingError = errorInfo.message
            }
            else -> {
                view.showError(errorInfo.message)
            }
        }
    }

    fun renderItems(view: OrderHistoryView) {
        when {
            items.isEmpty() -> {
                // An empty result also clears the shared item cache.
                itemCache.cachedItems.clear()
                view.showEmpty()
            }
            else -> view.showItems(items)
        }
    }

    override fun loadNextPage() {
        // Delegates to loadOrders, so it fetches page zero again and replaces items, and it does
        // nothing while a fetch is running.
        loadOrders()
    }

    /**
     * Page results go straight to the view. The items list holds only the first page.
     */
    override fun loadPage(page: Int) {
        if (!loading) {
            disposables.set(
                orderService.api.getFinishedOrders(20, maxOf(0, page * 20))
                    .map { it.toHistoryItems() }
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .doOnSubscribe { loading = true }
                    .observeOn(resultScheduler)
                    .doFinally(TaskDispatcher(this))
                    .subscribe(
                        {
                            // The flag is cleared in each callback here, not in doFinally as
                            // loadOrders does it.
                            loading = false
                            // The page is appended by the view and never added to items, so a
                            // later attach shows only the first page again.
                            view?.addItems(itemList = it)
                        },
                        {
                            loading = false
                            handleError(it)
                        }
                    )
            )
        }
    }

    override fun onDestroy() {
    }

    override fun onDestroyView() {
        view = null
        // set(null) disposes the current subscription. A disposed loadOrders chain still clears
        // loading through its doFinally.
        disposables.set(null)
    }
}
