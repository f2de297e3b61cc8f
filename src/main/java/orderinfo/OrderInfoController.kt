/*
 * Order-details screen, wired by hand in init from the app component: the order presenter, a
 * RouteMapPresenter for map and status actions, and the row formatters. Loading starts at
 * construction, and every showOrder rebuilds the whole row list from the order. The status button
 * enqueues a background status change and reloads the order when that work ends. Point rows open a
 * map picker or the phone dialog.
 */
package orderinfo

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import app.orderinfo.AccentButtonItem
import app.orderinfo.AsapItem
import app.orderinfo.CourierTaskItem
import app.orderinfo.DestinationPointItem
import app.orderinfo.DishItem
import app.orderinfo.DividerItem
import app.orderinfo.OrderInfoDependencies
import app.orderinfo.OrderInfoTextItem
import app.orderinfo.ServiceTextItem
import app.ui.util.getMeasureUnitRes
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import com.talvovan.courier.R
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.data.model.response.CourierStatus
import com.talvovan.courier.data.model.response.DestinationPoint
import com.talvovan.courier.data.model.response.OrderInfo
import com.talvovan.courier.databinding.ControllerOrderInfoBinding
import dagger.internal.DoubleCheck
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import factory.OrderInfoModule
import injection.ErrorHandlerFactory
import injection.OrderRepositoryFactory
import injection.IoSchedulerFactory
import injection.SwitchingFactory
import injection.MainSchedulerFactory
import javax.inject.Provider
import mapmodule.RouteMapModule
import mvp.PresenterController
import phonedialog.PhoneDialogController
import routemap.RouteMapPresenter

/**
 * Details of a delivery or courier order ([EXTRA_ORDER_ID]): its rows, the button that moves the
 * courier's status one step on, the route in a map app and the call to the client.
 */
class OrderInfoController(args: Bundle) :
    PresenterController<OrderInfoView, OrderInfoPresenter, ControllerOrderInfoBinding>(ControllerOrderInfoBinding::inflate, args),
    OrderInfoView,
    FlexibleAdapter.OnItemClickListener,
    DestinationPointItem.DestinationPointListener {

    /**
     * Read in the constructor, so building or restoring this controller without the id throws
     * IllegalArgumentException whose message is the key.
     */
    private val orderId: String = requireNotNull(args.getString(EXTRA_ORDER_ID)) { EXTRA_ORDER_ID }

    private val presenter: OrderInfoPresenter
    private val routeMapPresenter: RouteMapPresenter
    private val dependencies: OrderInfoDependencies
    /**
     * Lives as long as the controller and outlasts view recreation. The controller registers as
     * its item-click listener, and true turns on stable ids.
     */
    private val itemsAdapter = FlexibleAdapter<IFlexible<*>>(emptyList(), this, true)
    private var order: OrderInfo? = null

    init {
        val appComponent = TalvovanApp.appComponent
        val repository = OrderRepositoryFactory(appComponent)
        val errorHandler = ErrorHandlerFactory(appComponent)
        val ioScheduler = IoSchedulerFactory(appComponent)
        val uiScheduler = MainSchedulerFactory(appComponent)
        presenter = DoubleCheck.provider(
            SwitchingFactory(
                OrderInfoModule(),
                repository,
                errorHandler,
                Provider { appComponent.stateStores() },
                Provider { appComponent.locationPermissionGate() },
                ioScheduler,
                uiScheduler
            )
        ).get() as OrderInfoPresenter
        routeMapPresenter = SwitchingFactory(
            RouteMapModule(),
            repository,
            errorHandler,
            Provider { appComponent.routeMapSelectorDelegate() },
            ioScheduler,
            uiScheduler,
            Provider { appComponent.workManager() }
        ).get() as RouteMapPresenter
        dependencies = OrderInfoDependencies(
            appComponent.stringProvider(),
            appComponent.moneyFormatter(),
            appComponent.dateLabelFormatter(),
            RecyclerView.RecycledViewPool(),
            this
        )
        // Called before any view exists, so the first result may arrive while the screen has no
        // view.
        presenter.loadOrder(orderId)
    }

    override fun createPresenter(): OrderInfoPresenter = presenter

    override fun setupViews(viewBinding: ControllerOrderInfoBinding) {
        // Runs for each new view; the adapter is reused, so a recreated view shows the current
        // rows at once.
        viewBinding.orderInfoList.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.orderInfoList.adapter = itemsAdapter
        viewBinding.orderInfoRefresh.setColorSchemeResources(R.color.accent)
        viewBinding.orderInfoRefresh.setOnRefreshListener { presenter.reload() }
    }

    override fun showOrder(order: OrderInfo) {
        // Stored before the rows are rebuilt, so the click handlers read the order those rows came
        // from.
        this.order = order
        // buildItems calls requireContext, which throws while the controller has no activity;
        // updateDataSet replaces the current rows.
        itemsAdapter.updateDataSet(buildItems(order))
    }

    override fun showLoading() {
        // Checked first because binding throws while there is no view.
        view?.let { binding.orderInfoRefresh.isRefreshing = true }
    }

    override fun hideLoading() {
        view?.let { binding.orderInfoRefresh.isRefreshing = false }
    }

    override fun showError(message: String) {
        activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    /** Only the status button reacts to a click. */
    override fun onItemClick(view: View, position: Int): Boolean {
        // Any other row, or a tap before an order has been shown, returns false, so the adapter
        // treats the tap as unhandled.
        val item = itemsAdapter.getItem(position) as? AccentButtonItem ?: return false
        val order = order ?: return false
        // accented is the one-shot guard: it is cleared and redrawn before the work is enqueued,
        // so a second tap returns false until the rows are rebuilt.
        if (!item.accented) return false
        item.accented = false
        itemsAdapter.updateItem(item)
        // The worker sends the next status; the order is reloaded when it is through.
        routeMapPresenter.moveToNextStatus(order.id, order.state).observe(this) { info ->
            when (info?.state) {
                // The controller owns the observation, so updates come only while it is at least
                // STARTED and stop at destroy.
                WorkInfo.State.SUCCEEDED -> presenter.reload()
                // Failures show a toast and still reload, so the rows follow whatever status the
                // server now reports; non-final states fall to else.
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                    showError(requireContext().getString(R.string.order_info__status_error))
                    presenter.reload()
                }
                else -> Unit
            }
        }
        return true
    }

    override fun onMapClick(point: DestinationPoint) {
        val maps = routeMapPresenter.availableMaps()
        // The list holds only installed apps, so an empty list means none of the known map apps is
        // present.
        if (maps.isEmpty()) {
            showError(requireContext().getString(R.string.route_map__none))
            return
        }
        // Rows follow the order of maps, so which indexes it directly. With no pickup point, the
        // route starts at the tapped point itself.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.route_map__title)
            .setItems(maps.map { it.getDisplayText() }.toTypedArray()) { _, which ->
                routeMapPresenter.openRoute(maps[which], order?.startPoint, point)
            }
            .show()
    }

    /**
     * SimpleSwapChangeHandler(false) keeps this screen's view in place under the dialog; the
     * dialog gets only the order id.
     */
    override fun onCallClick(point: DestinationPoint) {
        // The phone dialog asks the server for the client's contact and offers the call.
        router.pushController(
            RouterTransaction.with(PhoneDialogController(bundleOf("ARG_PHONE_DIALOG_DATA" to orderId)))
                .pushChangeHandler(SimpleSwapChangeHandler(false))
                .popChangeHandler(SimpleSwapChangeHandler(false))
        )
    }

    /**
     * Rows are built in a fixed order: optional ASAP banner, number, status and visit time, then
     * the points, tasks, dishes between dividers, total, optional comment, and the status button
     * last.
     */
    private fun buildItems(order: OrderInfo): List<IFlexible<*>> {
        val context = requireContext()
        // Used for the total and for dishes without their own currency; a null falls back to the
        // fixed code.
        val currency = order.currency ?: "RUB"
        val items = mutableListOf<IFlexible<*>>()
        if (order.asFastAsPossible) items += AsapItem(R.string.order_info__asap)
        items += OrderInfoTextItem(R.string.order_info__number, context.getString(R.string.order_history__number, order.number))
        items += OrderInfoTextItem(R.string.order_info__status, context.getString(statusTitle(order.state)))
        items += OrderInfoTextItem(R.string.order_info__visit_time, dependencies.dateFormatter.formatDate(order.visitDate))
        order.startPoint?.let {
            // The pickup row shows the place's name when present. The delivery row shows its own
            // name, or else the client's.
            items += DestinationPointItem(R.string.order_info__from, order.place?.name ?: it.name, it, it.comment, this)
        }
        order.delivery?.let {
            items += DestinationPointItem(R.string.order_info__to, it.name ?: order.client.name, it, it.comment, this)
        }
        order.courierTasks.orEmpty().forEach { items += CourierTaskItem(it) }
        order.servicesText?.let { items += ServiceTextItem(it) }
        if (order.services.isNotEmpty()) {
            items += DividerItem()
            // Each line costs its own price, or the dish's price when that is null, times count.
            // For example, price null, dish price 150 and count 3 give 450, in the line's currency
            // or else the order's. The weight text appears only when dish.amount is set.
            order.services.forEach { ordered ->
                items += DishItem(
                    ordered.id,
                    ordered.dish.photo?.thumbnail,
                    dependencies.formatMoney((ordered.price ?: ordered.dish.price) * ordered.count, ordered.currency ?: currency),
                    ordered.dish.name,
                    ordered.count,
                    null,
                    ordered.dish.amount?.let { amount ->
                        context.getString(R.string.order_info__dish_weight_units, amount.toString(), context.getString(ordered.dish.measure.getMeasureUnitRes()))
                    }
                )
            }
            items += DividerItem()
        }
        items += OrderInfoTextItem(R.string.order_info__price, dependencies.formatMoney(order.price, currency))
        order.comment?.let { items += OrderInfoTextItem(R.string.order_info__comment_title, it, false) }
        nextStatusTitle(order.state)?.let { items += AccentButtonItem(it) }
        return items
    }

    companion object {
        const val EXTRA_ORDER_ID = "OrderInfoController.EXTRA_ORDER_ID"

        /**
         * Exhaustive when without else: a new CourierStatus value fails compilation here until it
         * gets a title.
         */
        fun statusTitle(status: CourierStatus): Int = when (status) {
            CourierStatus.ORDER_STATUS_NOT_ASSIGNED -> R.string.courier_status__not_assigned
            CourierStatus.ORDER_STATUS_ASSIGNED -> R.string.courier_status__assigned
            CourierStatus.ORDER_STATUS_ACCEPTED -> R.string.courier_status__accepted
            CourierStatus.ORDER_STATUS_ARRIVED -> R.string.courier_status__arrived
            CourierStatus.ORDER_STATUS_ON_WAY -> R.string.courier_status__on_way
            CourierStatus.PICKING_UP_ORDER -> R.string.courier_status__picking_up
            CourierStatus.ORDER_STATUS_FINISHED -> R.string.courier_status__finished
        }

        /** The button of the step OrderActionWorker takes from [status]; null when there is none. */
        fun nextStatusTitle(status: CourierStatus): Int? = when (status) {
            // ARRIVED and PICKING_UP_ORDER share the on-way button. NOT_ASSIGNED and FINISHED fall
            // to else and get no button.
            CourierStatus.ORDER_STATUS_ASSIGNED -> R.string.order_info__action_accept
            CourierStatus.ORDER_STATUS_ACCEPTED -> R.string.order_info__action_arrived
            CourierStatus.ORDER_STATUS_ARRIVED, CourierStatus.PICKING_UP_ORDER -> R.string.order_info__action_on_way
            CourierStatus.ORDER_STATUS_ON_WAY -> R.string.order_info__action_finish
            else -> null
        }
    }
}
