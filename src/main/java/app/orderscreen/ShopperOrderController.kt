/*
 * Runs the shopper's order-collection screen as a Conductor controller driven by a presenter built
 * once in the constructor. The presenter pushes state into showState and showAlertState, and asks
 * for dialogs through the show and open methods. Dialog and child-screen callbacks, plus item
 * clicks, are forwarded back to the presenter unchanged. sectionAdapter, dishesAdapter and
 * tabMediator are fields, so they outlive each view binding, and onViewBound has to account for
 * that on every rebind.
 */
package app.orderscreen

import app.order.plaindialog.OrderPlainDialogController
import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.R
import com.talvovan.courier.databinding.ControllerShopperBinding
import com.talvovan.courier.screen.shopper.domain.OrderActionAlert
import com.talvovan.courier.screen.shopper.domain.OrderDecision
import com.talvovan.courier.screen.shopper.domain.OrderStatus
import com.talvovan.courier.screen.shopper.domain.OrderSubcategoryItem
import com.talvovan.courier.screen.shopper.domain.OrderTotal
import com.talvovan.courier.screen.shopper.domain.Receipt
import com.talvovan.views.TimerView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import timer.MinutesCountDownTimer
import timer.TimerViewUpdater
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import app.shopper.dishes.DishesSection
import app.dish.DishStatusDialog
import extensions.NavigationIcon
import app.ui.context
import extensions.setupToolbar
import java.time.Duration
import java.time.Instant
import javax.inject.Provider
import mvp.Presenter
import mvp.PresenterController
import navigation.pushDialog
import phonedialog.PhoneDialogController
import receipt.SendReceiptsScreen
import shopperdi.ShopperPresenterFactory
import app.order.OrderTimer
import app.factory.ErrorHandlerProvider
import app.factory.MainSchedulerProvider
import injection.IoSchedulerFactory
import app.factory.OrderRepositoryProvider
import injection.StringProviderFactory
import app.ui.listeners.QrCodeScanController
import timeutils.roundToMinutes
import timeutils.timeSpan
import ui.addTab

class ShopperOrderController(
    args: Bundle,
) : PresenterController<OrderView, CollectorPresenter, ControllerShopperBinding>(ControllerShopperBinding::inflate, args),
    OrderView,
    DishStatusDialog.DishStatusListener,
    OrderPlainDialogController.PlainDialogListener,
    ReceiptListener,
    SendReceiptsScreen.Listener {
    /**
     * Resolved during construction, because init passes it to the presenter factory. A missing or
     * non-String "arg_order_id" therefore makes the constructor throw IllegalArgumentException.
     */
    private val orderId: String by lazy {
        this.args.get("arg_order_id") as? String ?: throw IllegalArgumentException("arg_order_id")
    }

    /**
     * Assigned in init as a FastAdapter over sectionAdapter. The ViewPager uses it, so each
     * DishesSection in sectionAdapter becomes one page.
     */
    val dishesAdapter: FastAdapter<DishesSection>
    private val sectionAdapter: ItemAdapter<DishesSection> = ItemAdapter<DishesSection>()

    /**
     * Kept so that onViewBound can detach the mediator tied to the previous view before it
     * attaches a new one.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Built eagerly in init and handed out by createPresenter, so every view binding talks to this
     * one instance.
     */
    lateinit var presenter: CollectorPresenter

    init {
        dishesAdapter = FastAdapter.with(sectionAdapter)

        val component = TalvovanApp.appComponent
        val presenterProvider: Provider<CollectorPresenter> =
            ShopperPresenterFactory(
                InstanceFactory.create(orderId),
                OrderRepositoryProvider(component),
                IoSchedulerFactory(component),
                StringProviderFactory(component),
                MainSchedulerProvider(component),
                ErrorHandlerProvider(component),
            )
        // DoubleCheck caches the first result, but get() is called only once here, so this yields
        // a single presenter for the controller's lifetime.
        presenter = DoubleCheck.provider(presenterProvider).get()
    }

    /**
     * Setting this controller as target lets the pushed scanner reach its listener methods. Fade
     * handlers are used both on push and on pop.
     */
    override fun openReceiptScanner(currency: String) {
        val controller = QrCodeScanController(bundleOf("arg_currency" to currency))
        controller.setTargetController(this)
        router.pushController(
            RouterTransaction
                .with(controller)
                .pushChangeHandler(FadeChangeHandler())
                .popChangeHandler(FadeChangeHandler()),
        )
    }

    /**
     * This and the other listener overrides below forward straight to the presenter and change no
     * view state.
     */
    override fun onReceiptRemoved(receiptId: String) {
        presenter.onReceiptRemoved(receiptId)
    }

    /**
     * DishStatusDialog gets this controller as target, so its onCollect and onReplace callbacks
     * land here.
     */
    override fun showItemDetails(item: OrderSubcategoryItem) {
        // The item is Parcelable, so bundleOf keeps it as a parcelable argument.
        val dialog = DishStatusDialog(bundleOf("arg_dish" to item))
        dialog.setTargetController(this)
        router.pushDialog(dialog)
    }

    override fun onCollect(dish: OrderSubcategoryItem) {
        presenter.onItemCollect(dish)
    }

    override fun onReceiptAdded(receipt: Receipt) {
        presenter.onReceiptAdded(receipt)
    }

    override fun showPhoneDialog(orderId: String) {
        router.pushDialog(
            PhoneDialogController(bundleOf("ARG_PHONE_DIALOG_DATA" to orderId)),
        )
    }

    override fun onAddReceipt() {
        presenter.onAddReceipt()
    }

    override fun onOrderCollected() {
        presenter.onOrderCollected()
    }

    /**
     * Visibility comes only from the flags. Loading shows just the progress, error shows just the
     * error view, and content needs both flags false. If both are true, error view and progress
     * show together and content stays hidden.
     */
    override fun showState(state: CollectorState) {
        val binding = binding
        binding.errorView.root.isVisible = state.isError
        binding.progress.isVisible = state.isLoading
        val isContent = !state.isLoading && !state.isError
        binding.appBar.isVisible = isContent
        binding.dishesViewPager.isVisible = isContent
        binding.controls.isVisible = isContent

        // With null orderDetails, only the visibility above changes and the previous content stays
        // as it was.
        state.orderDetails?.also { details ->
            details.orderInfo.also { info ->
                binding.toolbar.title = info.screenTitle
                binding.header.text = info.headline
                binding.timer.isVisible = info.timer != null
                info.timer?.also { timer ->
                    when (timer) {
                        is OrderTimer.Interval -> {
                            val timerView = binding.timer
                            val startTime = timer.start
                            val endTime = timer.end
                            val now = Instant.now()
                            // Total timer length is end minus start, rounded to minutes. Both the
                            // countdown and the progress max are based on it.
                            timerView.duration = roundToMinutes(timeSpan(endTime, startTime))
                            // Goes negative once the end time has passed, which is how overdue
                            // time is represented.
                            val remaining = roundToMinutes(timeSpan(endTime, now))
                            val overdue = TimerView.maxDuration
                            // The negated TimerView.maxDuration is the lowest value the shown time
                            // may reach.
                            val maxOverdue = Duration.ofMillis(-overdue.toMillis())
                            // Remaining time is kept between the overdue limit and the total duration
                            val shown = minOf(remaining.coerceAtLeast(maxOverdue), timerView.duration)
                            val hourBack = Duration.ofMillis(-TimerView.oneHour.toMillis())
                            // If shown is exactly minus one hour, no countdown is started and only
                            // the static value below is set.
                            if (shown != hourBack) {
                                // The countdown runs for whichever is shorter: the full overdue
                                // span or the time left until end plus that span. So it stops once
                                // the overdue limit is reached.
                                val maxTime = endTime.plus(overdue)
                                val untilMaxTime = roundToMinutes(timeSpan(maxTime, now))
                                // showState can run many times, so the previous countdown is
                                // cancelled and detached first. Otherwise two timers would keep
                                // updating the same view.
                                timerView.timer?.let { running ->
                                    running.cancel()
                                    running.listener = null
                                }
                                MinutesCountDownTimer(
                                    timerView.duration,
                                    shown,
                                    TimerView.oneMinute,
                                    minOf(overdue, untilMaxTime),
                                    TimerViewUpdater(timerView),
                                ).also { timerView.timer = it }
                                    .start()
                            }
                            // Progress is measured in whole minutes of the total duration. For
                            // example, a span from 10:00 to 10:45 gives a max of 45.
                            timerView.binding.timerProgress.max = timerView.duration.toMinutes().toInt()
                            timerView.setRemainingTime(shown.toMinutes())
                        }
                        is OrderTimer.Label -> binding.timer.setFutureTimer(timer.label)
                    }
                }
                // With no client, the client view keeps whatever it showed before.
                info.client?.let { client ->
                    binding.clientNumber.binding.orderInfoClient.text = client.displayName
                    binding.clientNumber.binding.orderInfoShowNumber.isVisible = client.canShowNumber
                }
            }
            details.orderItems.also { items ->
                binding.orderComment.isGone = items.attentionMessage.isNullOrEmpty()
                items.attentionMessage?.let { binding.orderComment.text = it }
            }

            // tabsName needs at least three entries or this throws; getTabAt returns null for a
            // missing tab, which skips the assignment.
            binding.statesTabs.getTabAt(0)?.text = state.tabsName[0]
            binding.statesTabs.getTabAt(1)?.text = state.tabsName[1]
            binding.statesTabs.getTabAt(2)?.text = state.tabsName[2]

            // The three tab updates are posted to the root view's queue, so they run on the UI
            // thread after showState returns, in tab order 0, 1, 2. All three receive the same
            // orderTotal.
            postTabContent(0, state.itemsToCollect, state.orderTotal)
            postTabContent(1, state.itemsToReplace, state.orderTotal)
            postTabContent(2, state.itemsCollected, state.orderTotal)
        }
    }

    override fun showErrorMessage(message: String) {
        Toast.makeText(binding.context, message, Toast.LENGTH_LONG).show()
    }

    override fun onViewBound(binding: ControllerShopperBinding) {
        // Glide is tied to this binding's context, and every section page shares this one
        // instance.
        val glide = Glide.with(binding.context)

        binding.toolbar.setupToolbar(NavigationIcon.BACK)
        binding.toolbar.setNavigationOnClickListener { presenter.onBackClicked() }
        binding.acceptButton.setOnClickListener { presenter.onAcceptClicked() }
        binding.cancelButton.setOnClickListener { presenter.onDeclineClicked() }

        binding.dishesViewPager.apply {
            // A limit of 2 on each side keeps all three pages created, whichever page is selected.
            offscreenPageLimit = 2
            adapter = dishesAdapter
        }
        // sectionAdapter is a field and outlives the view, so the three sections are added only on
        // the first bind; otherwise each rebind would append three more pages.
        if (sectionAdapter.adapterItemCount == 0) {
            sectionAdapter.add(DishesSection(glide, CollectorItemClickHandler(this)))
            sectionAdapter.add(DishesSection(glide, CollectorItemClickHandler(this)))
            sectionAdapter.add(DishesSection(glide, CollectorItemClickHandler(this)))
        }

        binding.statesTabs.addTab(R.string.shopper__to_collect_empty)
        binding.statesTabs.addTab(R.string.shopper__to_replace_empty)
        binding.statesTabs.addTab(R.string.shopper__collected_empty)

        binding.clientNumber.setOnShowPressed { presenter.onShowNumberClicked() }
        binding.errorView.button.setOnClickListener { presenter.onRetry() }

        // With autoRefresh false and an empty configure callback, the mediator sets no tab titles
        // and does not react to adapter changes. Titles come from showState instead.
        tabMediator?.detach()
        TabLayoutMediator(
            binding.statesTabs,
            binding.dishesViewPager,
            false,
        ) { _, _ -> }
            .also { tabMediator = it }
            .attach()
    }

    /**
     * Removes this screen from the router's back stack.
     */
    override fun closeScreen() {
        router.popController(this)
    }

    override fun showReceipts(
        receipt: List<Receipt>,
        total: OrderTotal,
        currency: String,
    ) {
        // The receipts are copied into an ArrayList so that bundleOf receives a concrete list type
        // it can store.
        val screen =
            SendReceiptsScreen(
                bundleOf(
                    "arg_receipts" to ArrayList(receipt),
                    "arg_order_total" to total,
                    "arg_currency" to currency,
                ),
            )
        screen.setTargetController(this)
        router.pushDialog(screen)
    }

    /**
     * Returns the instance created in init instead of building a new one.
     */
    override fun createPresenter(): CollectorPresenter = presenter

    /**
     * The return value is View.post's result, which says whether the update was queued. Callers in
     * this class ignore it.
     */
    fun postTabContent(
        tab: Int,
        sections: List<DishState>,
        total: OrderTotal?,
    ): Boolean = binding.root.post(TabContentUpdate(this, tab, sections, total))

    override fun showActionAlert(
        alert: OrderActionAlert,
        actionType: OrderStatus,
        style: OrderDecision,
    ) {
        val dialog =
            OrderPlainDialogController(
                bundleOf(
                    "TAG_ALERT" to alert,
                    "TAG_ALERT_ACTION" to actionType,
                    "TAG_ALERT_STYLE" to style,
                ),
            )
        dialog.setTargetController(this)
        // The alert is pushed as a tagged router transaction rather than through pushDialog. The
        // tag is the dialog's simple class name, so it can be found in the router by that name.
        router.pushController(
            RouterTransaction
                .with(dialog)
                .popChangeHandler(FadeChangeHandler(false))
                .pushChangeHandler(FadeChangeHandler())
                .tag(OrderPlainDialogController::class.java.simpleName),
        )
    }

    /**
     * Called with the status chosen in the alert dialog, which the presenter then confirms.
     */
    override fun onActionSelected(status: OrderStatus) {
        presenter.onActionConfirmed(status)
    }

    override fun onReplace(dish: OrderSubcategoryItem) {
        presenter.onItemReplace(dish)
    }

    /**
     * Each button row is shown only when its action exists. A loading flag swaps the button text
     * for a progress indicator.
     */
    override fun showAlertState(state: ActionsState) {
        val binding = binding

        binding.acceptRoot.isVisible = state.positiveAction != null
        binding.cancelRoot.isVisible = state.negativeAction != null

        state.positiveAction?.also {
            binding.acceptButton.text = if (state.isAcceptLoading) null else it.title
            binding.acceptProgress.isVisible = state.isAcceptLoading

            // Depends on cancelRoot's visibility having been set just above: the accept row gets
            // left spacing only when the cancel row sits beside it, and 0 otherwise.
            binding.acceptRoot.updatePadding(
                left = if (binding.cancelRoot.isVisible) binding.context.resources.getDimensionPixelSize(R.dimen.margin_s) else 0,
            )
        }

        state.negativeAction?.also {
            // Setting null text while declining keeps the button's size but leaves room for the
            // progress indicator to show inside the row.
            binding.cancelButton.text = if (state.isDeclineLoading) null else it.title
            binding.cancelProgress.isVisible = state.isDeclineLoading
        }
    }
}
