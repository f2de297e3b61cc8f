/*
 * Shows the courier's orders as a paged list grouped under per-status headers, and walks the
 * courier through opening a shift. Dependencies are resolved in the constructor. onViewBound then
 * wires the adapter, the dividers and swipe refresh. The presenter pushes results back through
 * showOrders for the first page, which replaces the list, or updateOrders for later pages, which
 * are appended. The start-shift button leads through the presenter to a dialog whose button asks
 * for fine location, and a granted result lets the presenter open the shift. statusCounts and the
 * adapter are the shared state that every list-changing method either clears or extends.
 */
package app.courier.orderlist

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import app.courier.header.HeaderItem
import app.datetime.DateLabelFormatter
import app.ui.requireActivity
import app.factory.ErrorHandlerProvider
import injection.IoSchedulerFactory
import app.factory.MainSchedulerProvider
import app.factory.OrderListModule
import app.factory.OrderRepositoryProvider
import app.factory.LocationPermissionGateProvider
import app.factory.StateStoresProvider
import app.main.ShiftRefreshable
import app.module.OrderListPresenterFactory
import orderinfo.OrderInfoController
import app.orders.ui.OrderStatusItem
import app.orderscreen.ShopperOrderController
import app.shopper.orderlist.OrderListItem
import app.ui.util.getStringOrEmpty
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.R
import com.talvovan.courier.data.model.response.CourierStatus
import com.talvovan.courier.data.model.response.Order
import com.talvovan.courier.databinding.ControllerOrderListBinding
import app.dialog.alert.DialogController
import com.talvovan.dialogs.alert.DialogController.Builder.DialogData
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import eu.davidea.flexibleadapter.items.IFlexible
import javax.inject.Provider
import mvp.PresenterController
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler

class OrderListController :
    PresenterController<OrderListView, OrderListPresenter, ControllerOrderListBinding>(ControllerOrderListBinding::inflate),
    OrderListView,
    FlexibleAdapter.OnItemClickListener,
    FlexibleAdapter.EndlessScrollListener,
    ShiftRefreshable,
    HeaderItem.Listener,
    DialogController.DialogDismissListener {

    /**
     * Assigned once in init and handed to the base class through createPresenter.
     */
    lateinit var presenter: OrderListPresenter

    /**
     * Holds one status header per state. It is kept across appended pages, so later orders join
     * and bump the existing group, and it is cleared whenever the list is rebuilt. LinkedHashMap
     * keeps insertion order.
     */
    private val statusCounts = LinkedHashMap<CourierStatus, OrderStatusItem>()

    /**
     * Registered as the adapter's endless-scroll item in onViewBound and disabled again in
     * onRefresh.
     */
    private val headerItem = HeaderItem(this)

    /**
     * Null until onViewBound runs, so the methods that touch it use safe calls or return early.
     */
    private var adapter: FlexibleAdapter<IFlexible<*>>? = null

    /**
     * Null when the controller has no resources, for example when it is not attached to an
     * activity; appendOrders then drops the page.
     */
    private val orderTypeShipping: String?
        get() = resources?.getString(R.string.order_list__order_type_shipping)

    lateinit var dateFormatter: DateLabelFormatter

    /**
     * Resolves dependencies at construction time, so presenter and dateFormatter are set before
     * createPresenter or any view callback can use them.
     */
    init {
        val appComponent = TalvovanApp.appComponent
        val presenterFactory: Provider<OrderListPresenter> = OrderListPresenterFactory(
            OrderListModule(),
            OrderRepositoryProvider(appComponent),
            LocationPermissionGateProvider(appComponent),
            ErrorHandlerProvider(appComponent),
            StateStoresProvider(appComponent),
            IoSchedulerFactory(appComponent),
            MainSchedulerProvider(appComponent)
        )
        this.presenter = DoubleCheck.provider(presenterFactory).get()
        this.dateFormatter = Preconditions.checkNotNull(
            appComponent.dateLabelFormatter(),
            "Cannot return null from a non-@Nullable component method"
        )
    }

    override fun createPresenter(): OrderListPresenter {
        return presenter
    }

    /**
     * Returns true only for order rows; status rows and the header fall through to false. The
     * presenter picks the next screen from the row's courierFlow.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        val item = adapter?.getItem(position)
        if (item is OrderListItem) {
            presenter.onOrderClick(item.id, item.courierFlow)
            return true
        }
        return false
    }

    /**
     * Resets the list and its groups, then shows either the empty view with pull-to-refresh
     * enabled or the no-shift view with it disabled. The list stays hidden in both cases until
     * appendOrders finds orders.
     */
    override fun setContentState(isShiftOpen: Boolean) {
        statusCounts.clear()
        adapter?.clear()
        binding.recyclerView.visibility = View.INVISIBLE
        if (isShiftOpen) {
            binding.noShiftView.visibility = View.INVISIBLE
            binding.emptyView.visibility = View.VISIBLE
            binding.swipeRefreshLayout.isEnabled = true
        } else {
            binding.emptyView.visibility = View.INVISIBLE
            binding.noShiftView.visibility = View.VISIBLE
            binding.swipeRefreshLayout.isEnabled = false
        }
    }

    override fun openShopperOrder(orderId: String) {
        val controller = ShopperOrderController(bundleOf("arg_order_id" to orderId))
        pushController(controller)
    }

    /**
     * Posted so the scroll runs after any pending layout of the list.
     */
    override fun refreshShift() {
        val recyclerView = binding.recyclerView
        recyclerView.post { recyclerView.scrollToPosition(0) }
    }

    /**
     * Only the location request issued in onButtonClick is handled here; other request codes are
     * ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    presenter.openShift()
                } else {
                    showError(getStringOrEmpty(this, R.string.start_session_dialog__location_error))
                }
            }
        }
    }

    override fun showError(error: String) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
    }

    override fun showLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Button callback of the start-session dialog; it requests fine location under
     * PERMISSION_REQUEST_CODE, and the answer arrives in onRequestPermissionsResult.
     */
    override fun onButtonClick(dialog: DialogInterface) {
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_REQUEST_CODE)
    }

    override fun noMoreLoad(newItemsSize: Int) {
        // nothing
    }

    override fun onDismiss(dialog: DialogInterface) {
        // nothing
    }

    override fun hideLoading() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /** The first page replaces what the list held, so a refresh shows no row twice. */
    override fun showOrders(orders: List<Order>) {
        statusCounts.clear()
        adapter?.clear()
        appendOrders(orders)
    }

    /**
     * Builds one row per order, with all rows of a state sharing one status header, and appends
     * them. Example: a page of two ASSIGNED orders and one NOT_ASSIGNED order gives rows sorted by
     * state, and the ASSIGNED header's count goes from 0 to 2 across its two rows.
     */
    private fun appendOrders(orders: List<Order>) {
        // Returns before touching the adapter when resources are gone.
        val orderTypeShipping = this.orderTypeShipping ?: return
        val context = requireActivity()

        // Grouped by state; orders of the same state keep their order
        val sortedOrders = orders.sortedWith { order1, order2 ->
            val stateComparison = order1.state compareTo order2.state
            // Enum compareTo ranks by ordinal, so the groups follow the declaration order of
            // CourierStatus.
            if (stateComparison == 0) {
                order2.state.ordinal compareTo order1.state.ordinal
            } else {
                stateComparison
            }
        }
        val items = sortedOrders.map { order ->
            var statusItem = statusCounts[order.state]
            // The first order of a state on the current list creates that state's header. The when
            // is used as an expression with no else, so every CourierStatus constant needs a
            // branch here.
            if (statusItem == null) {
                val status = context.getString(
                    when (order.state) {
                        CourierStatus.ORDER_STATUS_NOT_ASSIGNED -> R.string.courier_status__not_assigned
                        CourierStatus.ORDER_STATUS_ASSIGNED -> R.string.courier_status__assigned
                        CourierStatus.ORDER_STATUS_ACCEPTED -> R.string.courier_status__accepted
                        CourierStatus.ORDER_STATUS_ARRIVED -> R.string.courier_status__arrived
                        CourierStatus.ORDER_STATUS_ON_WAY -> R.string.courier_status__on_way
                        CourierStatus.PICKING_UP_ORDER -> R.string.courier_status__picking_up
                        CourierStatus.ORDER_STATUS_FINISHED -> R.string.courier_status__finished
                    }
                )
                statusItem = OrderStatusItem(status, 0)
                statusCounts[order.state] = statusItem
            }
            // Counted per order, so after two pages with 3 and then 2 accepted orders, the
            // accepted header holds 5.
            statusItem.count++

            val subtitleRes = if (order.asFastAsPossible) {
                R.string.order_list__visit_time_asap
            } else {
                R.string.order_list__visit_time
            }
            // The relative date fills the chosen template, which has its own wording for
            // as-soon-as-possible orders.
            val visitAt = context.getString(
                subtitleRes,
                dateFormatter.formatRelative(order.dateOfVisit)
            )
            // A missing delivery address becomes an empty string, and a missing place falls back
            // to the shipping label.
            return@map OrderListItem(
                statusItem,
                order.id,
                order.courierFlow,
                order.delivery?.address ?: "",
                "№ ${order.number}",
                order.place?.name ?: orderTypeShipping,
                visitAt,
                R.color.primary
            )
        }
        // Adds the rows at the end and closes the adapter's load-more state with no delay.
        adapter?.onLoadMoreComplete(items, 0)
        // Counts only order rows, so a list holding just headers counts as empty. When the adapter
        // is missing, null is compared to false and the list is also treated as empty.
        val empty = adapter?.currentItems?.none { it is OrderListItem } != false
        binding.recyclerView.visibility = if (empty) View.INVISIBLE else View.VISIBLE
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.INVISIBLE
        // Showing a page hides the no-shift view and re-enables pull-to-refresh, as
        // setContentState(true) does.
        binding.noShiftView.visibility = View.INVISIBLE
        binding.swipeRefreshLayout.isEnabled = true
    }

    /**
     * Pushed as a dialog on this controller's router; its button leads to onButtonClick and the
     * location request.
     */
    override fun showStartSessionDialog() {
        val context = requireActivity()
        val data =
            DialogData(
                acceptText = context.getString(android.R.string.ok),
                dismissText = context.getString(android.R.string.cancel)
            )
                .also {
                    it.title = context.getString(R.string.start_session_dialog__title)
                    it.message = context.getString(R.string.start_session_dialog__message)
                }
        val controller = DialogController(bundleOf("ARG_DIALOG_DATA" to data))
        controller.pushTransaction(router)
    }

    override fun updateOrders(orderList: List<Order>) {
        appendOrders(orderList)
    }

    /**
     * Does nothing before onViewBound. Otherwise it disables the header item, redraws only that
     * item through its payload, and asks the presenter to reload from the first page.
     */
    override fun onRefresh() {
        val adapter = adapter ?: return
        headerItem.isEnabled = false
        adapter.updateItem(headerItem, HeaderItem.UPDATE_PAYLOAD)
        presenter.refresh()
    }

    /**
     * Receives the inflated binding; everything that needs views or the adapter is created here.
     */
    override fun onViewBound(binding: ControllerOrderListBinding) {
        binding.startShiftButton.setOnClickListener { presenter.onNoActiveSession() }
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = SmoothScrollLinearLayoutManager(recyclerView.context)
        // Starts empty with this controller as listener, and the third argument turns on stable
        // ids.
        adapter = FlexibleAdapter<IFlexible<*>>(emptyList(), this, true).also {
            it.setEndlessScrollListener(this, headerItem)
            // Matches the presenter's PAGE_LIMIT; both are 20.
            it.setEndlessPageSize(ITEMS_PER_PAGE)
            it.setDisplayHeadersAtStartUp(true)
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            FlexibleItemDecoration(recyclerView.context).also {
                // Dividers are drawn only next to status rows and order rows, and they are drawn
                // over the items.
                it.withDivider(
                    R.drawable.order_list_divider,
                    R.layout.item_order_list_status,
                    R.layout.item_order_list_order
                )
                it.withDrawOver(true)
            })

        binding.swipeRefreshLayout.also {
            it.setColorSchemeResources(R.color.accent)
            // The swipe gesture runs the same path as onRefresh.
            it.setOnRefreshListener { onRefresh() }
        }
    }

    override fun openOrderInfo(orderId: String) {
        val bundle = Bundle()
        bundle.putString("OrderInfoController.EXTRA_ORDER_ID", orderId)
        pushController(
            OrderInfoController(
                bundle
            )
        )
    }

    /**
     * Derives the next page from the loaded order rows only, ignoring headers. For example, 40
     * orders give page 2, which the presenter turns into offset 40.
     */
    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        val orderCount = adapter?.currentItems?.let { items ->
            items.filterIsInstance<OrderListItem>().size
        } ?: 0

        presenter.loadPage(orderCount.div(ITEMS_PER_PAGE))
    }

    /**
     * Sets this controller as the target so the pushed screen can reach it. When nested, it uses
     * the parent's router so the screen goes on the outer stack. Both directions slide
     * horizontally.
     */
    private fun pushController(controller: Controller) {
        controller.targetController = this
        val router = parentController?.router ?: router
        router.pushController(
            RouterTransaction.with(controller)
                .pushChangeHandler(HorizontalChangeHandler())
                .popChangeHandler(HorizontalChangeHandler())
        )
    }

    /**
     * ITEMS_PER_PAGE must stay equal to the presenter's PAGE_LIMIT, so that page numbers map to
     * the offsets of orders already loaded.
     */
    private companion object {
        const val ITEMS_PER_PAGE = 20
        const val PERMISSION_REQUEST_CODE = 1
    }
}
