/*
 * Drives a shopper's order-collection screen by loading the order through OrderRepository on the
 * IO scheduler and handling results on the main scheduler. It keeps two immutable snapshots,
 * CollectorState for the item lists and tab titles and ActionsState for the accept and decline
 * buttons and their loading flags. Each change replaces a snapshot and pushes it to the view.
 * Accept and decline either open a confirmation alert or send the status at once, while finishing
 * with receipts goes through the receipt dialog and onOrderCollected. A successful status update
 * reloads the order, and all requests share one CompositeDisposable.
 */
package app.orderscreen

import app.order.OrderAction
import app.resources.StringProvider
import app.rx.mappers.OrderRepository
import com.talvovan.courier.R
import com.talvovan.courier.screen.shopper.domain.OrderDecision
import com.talvovan.courier.screen.shopper.domain.OrderStatus
import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem
import com.talvovan.courier.screen.shopper.domain.Receipt
import com.talvovan.network.errorHandler.ErrorHandler
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class OrderPresenter(
    val orderId: String,
    val orderRepository: OrderRepository,
    val resources: StringProvider,
    val errorHandler: ErrorHandler,
    val ioScheduler: Scheduler,
    val mainScheduler: Scheduler,
) : CollectorPresenter {

    /**
     * Null between onDestroyView and the next attachView; every call uses ?., so results that
     * arrive with no view only update the snapshots.
     */
    var view: OrderView? = null

    val disposables = CompositeDisposable()

    /**
     * Receipts for SHOPPER_DONE, kept across reloads and re-attaches; only a successful
     * onOrderCollected clears them.
     */
    val receipts = mutableListOf<Receipt>()

    /** The order details carry no currency, so the default "RUB" is used. */
    var currency = "RUB"

    var state = CollectorState()
    var alertState = ActionsState()

    /**
     * Replays both current snapshots, so a recreated view shows loading or results it missed while
     * detached.
     */
    override fun attachView(mvpView: OrderView) {
        view = mvpView
        view?.showState(state)
        view?.showAlertState(alertState)
    }

    override fun onFirstAttach() {
        loadOrderDetails()
    }

    /**
     * A retry reloads the order, so the lists are rebuilt from server data.
     */
    override fun onRetry() {
        loadOrderDetails()
    }

    override fun onShowNumberClicked() {
        view?.showPhoneDialog(orderId)
    }

    /**
     * The view reference is kept here; only onDestroyView drops it.
     */
    override fun detachView() {
    }

    override fun onDestroyView() {
        view = null
    }

    override fun onDestroy() {
        // Cancels in-flight requests; clear, unlike dispose, still accepts new subscriptions
        // afterwards.
        disposables.clear()
    }

    override fun onItemReplace(item: OrderSubcategoryItem) {

        val dish = state.findCollectorItem(item)

        // Moves the dish into the replace list and removes it from the other two; if it is already
        // there, the lists stay as they are. Titles are rebuilt either way, e.g. counts 5,0,0
        // become 4,1,0.
        state = state.run {
            if (dish !in itemsToReplace) {
                copy(
                    itemsToCollect = withoutItem(itemsToCollect, dish),
                    itemsCollected = withoutItem(itemsCollected, dish),
                    itemsToReplace = itemsToReplace.toMutableList().apply {
                        add(dish)
                    }
                )
            } else {
                this
            }
        }.run {

            copy(
                tabsName = buildCounterTitles(
                    itemsToCollect.size, itemsToReplace.size, itemsCollected.size
                )
            )
        }

        view?.showState(state)
    }

    override fun onItemCollect(item: OrderSubcategoryItem) {

        val dish = state.findCollectorItem(item)

        // Same move as onItemReplace, but into the collected list; a dish already collected leaves
        // the lists unchanged.
        state = state.run {
            if (dish !in itemsCollected) {
                copy(
                    itemsToCollect = withoutItem(itemsToCollect, dish),
                    itemsToReplace = withoutItem(itemsToReplace, dish),
                    itemsCollected = itemsCollected.toMutableList().apply {
                        add(dish)
                    }
                )
            } else {
                this
            }
        }.run {

            copy(
                tabsName = buildCounterTitles(
                    itemsToCollect.size, itemsToReplace.size, itemsCollected.size
                )
            )
        }

        view?.showState(state)
    }

    override fun onBackClicked() {
        view?.closeScreen()
    }

    override fun onAddReceipt() {
        view?.openReceiptScanner(currency)
    }

    override fun onAcceptClicked() {
        // Ignores repeated taps while the accept request runs, and does nothing until an order
        // with a positive action has loaded.
        if (alertState.isAcceptLoading) return
        val alert = alertState.positiveAction ?: return
        // With receipts already scanned, finishing shows the receipt summary instead of an alert;
        // requireNotNull throws if the state holds no orderTotal.
        if (alert.actionType == OrderStatus.SHOPPER_DONE && receipts.isNotEmpty()) {
            view?.showReceipts(receipts, requireNotNull(state.orderTotal), currency)
        } else {
            showActionAlert(alert) {
                alertState = alertState.copy(isAcceptLoading = it)
                view?.showAlertState(alertState)
            }
        }
    }

    override fun onActionConfirmed(status: OrderStatus) {
        if (status == OrderStatus.SHOPPER_DONE) {
            view?.openReceiptScanner(currency)
        } else {
            // A confirmed action other than SHOPPER_DONE is sent without receipts.
            val isAccept = alertState.positiveAction?.actionType == status
            sendStatus(status) {
                alertState = if (isAccept) alertState.copy(isAcceptLoading = it) else alertState.copy(isDeclineLoading = it)
                view?.showAlertState(alertState)
            }
        }
    }

    override fun onReceiptAdded(receipt: Receipt) {
        // Each new receipt is appended, and the whole list is shown again with the order total.
        receipts.add(receipt)
        view?.showReceipts(receipts, requireNotNull(state.orderTotal), currency)
    }

    override fun onReceiptRemoved(receiptId: String) {
        // Removes every receipt with that uuid; the view is not redrawn here.
        receipts.removeIf { it.uuid == receiptId }
    }

    override fun showItemDetails(item: OrderSubcategoryItem) {
        view?.showItemDetails(item)
    }

    override fun onOrderCollected() {
        // Sends the positive action's status with the collected receipts; requireNotNull throws if
        // no positive action is loaded.
        disposables.add(
            orderRepository.updateOrderStatus(
                orderId = orderId,
                status = requireNotNull(alertState.positiveAction).actionType,
                receipts = receipts
            )
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnSubscribe {
                    alertState = alertState.copy(isAcceptLoading = true)
                    view?.showAlertState(alertState)
                }
                .doOnComplete {

                    // A fresh ActionsState drops both actions, so accept and decline return early
                    // until the reload fills them in again.
                    alertState = ActionsState()
                    view?.showAlertState(alertState)
                    receipts.clear()
                    // The order moved on, so the screen shows its new state and actions.
                    loadOrderDetails()
                }
                .subscribe({
                }, { error ->
                    alertState = alertState.copy(isAcceptLoading = false)
                    // Receipts stay in the list after a failure, so a retry sends them again.
                    view?.showAlertState(alertState)
                    showError(error)
                })
        )
    }

    /**
     * Decline counterpart of onAcceptClicked; ignored while the decline request is running.
     */
    override fun onDeclineClicked() {
        if (alertState.isDeclineLoading) return
        val alert = alertState.negativeAction ?: return
        showActionAlert(alert) {
            alertState = alertState.copy(isDeclineLoading = it)
            view?.showAlertState(alertState.copy(isDeclineLoading = it))
        }
    }

    fun loadOrderDetails() {
        // Clears the error flag first, so the view leaves the error screen before the request
        // starts.
        state = state.copy(isError = false)
        view?.showState(state)
        disposables.add(
            orderRepository.orderInfo(orderId)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnSubscribe {
                    state = state.copy(isLoading = true)
                    view?.showState(state)
                }
                .doFinally {
                    // doFinally resets the flag after success or error, and also when the request
                    // is disposed.
                    state = state.copy(isLoading = false)
                    view?.showState(state)
                }
                .subscribe({
                    // Every dish starts in "to collect", tagged with its category name, in server
                    // order.
                    val dishes = it.orderItems.serviceCategories.flatMap { category ->
                        category.items.map { item -> DishState(category.name, item) }
                    }
                    // A new CollectorState replaces the old one, so earlier moves between lists
                    // are lost. For example, 3 categories with 2 items each give 6 dishes to
                    // collect and titles built from 6, 0, 0.
                    state = CollectorState(
                        orderDetails = it,
                        orderTotal = it.orderTotal,
                        itemsToCollect = dishes,
                        tabsName = buildCounterTitles(
                            collect = dishes.size,
                            replace = 0,
                            collected = 0,
                        )
                    )
                    view?.showState(state)
                    // The first DEFAULT or FINISH action is the positive button, the first CANCEL
                    // action the negative one; either may be absent.
                    alertState = alertState.copy(
                        positiveAction = it.orderActions.firstOrNull { action ->
                            action.style == OrderDecision.DEFAULT || action.style == OrderDecision.FINISH
                        },
                        negativeAction = it.orderActions.firstOrNull { action -> action.style == OrderDecision.CANCEL },
                    )
                    view?.showAlertState(alertState)
                }, {
                    // The previous order data is dropped and alertState is left as it was.
                    state = CollectorState(isError = true)
                    view?.showState(state)
                    showError(it)
                })
        )
    }

    fun showError(e: Throwable) {
        val info = errorHandler.toErrorInfo(e)
        view?.showErrorMessage(info.message)
    }

    /**
     * Three titles in tab order: to collect, to replace, collected.
     */
    fun buildCounterTitles(collect: Int, replace: Int, collected: Int): List<String> = listOf(
        formatCounter(collect, R.string.shopper__to_collect, R.string.shopper__to_collect_empty),
        formatCounter(replace, R.string.shopper__to_replace, R.string.shopper__to_replace_empty),
        formatCounter(collected, R.string.shopper__collected, R.string.shopper__collected_empty)
    )

    /**
     * A positive count fills the format string, e.g. 3 gives getStringWithArgs(pluralRes, 3); zero
     * or less uses the empty text.
     */
    fun formatCounter(count: Int, pluralRes: Int, emptyRes: Int): String =
        if (count > 0) resources.getStringWithArgs(pluralRes, count)
        else resources.getString(emptyRes)

    /**
     * With an alert and an attached view, only the confirmation is shown and onResult is not
     * called. The answer returns later through onActionConfirmed. Otherwise the status is sent at
     * once.
     */
    fun showActionAlert(action: OrderAction, onResult: (Boolean) -> Unit) {
        val orderAlert = action.alert
        if (orderAlert != null && view != null) {
            view?.showActionAlert(orderAlert, action.actionType, action.style)
        } else {
            sendStatus(action.actionType, onResult)
        }
    }

    /**
     * Sends the status without receipts and reloads the order after success. onResult gets true
     * on subscribe and false when the request finishes either way.
     */
    fun sendStatus(status: OrderStatus, onResult: (Boolean) -> Unit) {
        run {
            disposables.add(
                orderRepository.updateOrderStatus(
                    orderId = orderId,
                    status = status,
                    receipts = null
                )
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnSubscribe { onResult.invoke(true) }
                    .doFinally {
                        onResult.invoke(false)
                    }
                    .subscribe({
                        loadOrderDetails()
                    }, { error ->
                        showError(error)
                    })
            )
        }
    }
}
