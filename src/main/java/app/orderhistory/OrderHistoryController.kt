/*
 * Shows finished orders in a paged list. The presenter built in injectPresenter pushes full first
 * pages through showItems and later pages through addItems. The view asks for pages from
 * swipe-to-refresh, endless scrolling and the footer. Page numbers come from the count of order
 * rows at 20 orders per page, and the footer's hasMore flag switches it between a spinner and a
 * tappable prompt. Clicking an order row opens its details, and a shift refresh only scrolls the
 * list back to the top.
 */
package app.orderhistory

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.factory.ErrorHandlerProvider
import app.factory.ComputationSchedulerProvider
import app.injection.OrderHistoryModule
import injection.SwitchingFactory
import app.factory.OrderRepositoryProvider
import app.factory.MainSchedulerProvider
import injection.IoSchedulerFactory
import app.main.ShiftRefreshable
import orderinfo.OrderInfoController
import app.orderlist.LoadMoreFooter
import app.orderlist.OrderItem
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.R
import com.talvovan.courier.databinding.ControllerOrderHistoryBinding
import dagger.internal.DoubleCheck
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import eu.davidea.flexibleadapter.common.TopSnappedSmoothScroller
import eu.davidea.flexibleadapter.items.IFlexible
import mvp.Presenter
import mvp.PresenterController
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class OrderHistoryController :
    PresenterController<OrderHistoryView, OrderHistoryPresenter, ControllerOrderHistoryBinding>(ControllerOrderHistoryBinding::inflate),
    OrderHistoryView,
    ShiftRefreshable,
    FlexibleAdapter.OnItemClickListener,
    FlexibleAdapter.EndlessScrollListener,
    LoadMoreFooter.Listener {

    /**
     * Being lazy, the adapter is built on first use in setupViews. By then construction has
     * already set footer, even though footer is declared below this property.
     */
    private val orderListAdapter: FlexibleAdapter<IFlexible<*>> by lazy {
        // Passing this registers the item click listener. In test mode endless scrolling stays
        // off, so no page loads start from scrolling.
        FlexibleAdapter<IFlexible<*>>(emptyList(), this, true)
            .setDisplayHeadersAtStartUp(true)
            .apply { if (!testMode) setEndlessScrollListener(this@OrderHistoryController, footer) }
            .apply { if (!testMode) setEndlessPageSize(20) }
    }

    /**
     * Set in the init block through injectPresenter, so it is never read uninitialised.
     */
    lateinit var presenter: OrderHistoryPresenter

    /**
     * One footer instance lasts for the controller's whole life. Since it compares by identity,
     * every adapter update below must pass this same reference.
     */
    private val footer: LoadMoreFooter = LoadMoreFooter(this)

    /**
     * Read from the controller's arguments. When the key is absent it is false, which leaves
     * endless scrolling on.
     */
    private val testMode by lazy { args.getBoolean("extra_test_mode", false) }

    /**
     * The presenter is injected at construction, so createPresenter can return it.
     */
    init {
        injectPresenter()
    }

    override fun refreshShift() {
        // Posting queues the scroll on the list's UI thread instead of running it inside the
        // caller.
        binding.list.post(ShiftRunnable(binding.list))
    }

    /**
     * Only order rows are consumed. Clicks on headers and the footer return false.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        // A null item also falls into the else branch, because null is not an OrderItem.
        val item = orderListAdapter.getItem(position)
        return when (item) {
            is OrderItem -> {
                presenter.onOrderClicked(item.orderId)
                true
            }
            else -> false
        }
    }

    override fun showEmpty() {
        with(binding) {
            // The adapter is cleared so stale rows cannot reappear when a later showItems makes
            // the list visible again.
            orderListAdapter.clear()
            // INVISIBLE rather than GONE keeps the list's layout space while the empty view is
            // shown.
            list.visibility = View.INVISIBLE
            emptyView.visibility = View.VISIBLE
        }
    }

    override fun showError(error: String) {
        // The controller's view is used only for its context. With no view attached, the error is
        // dropped here.
        view?.let { Toast.makeText(it.context, error, Toast.LENGTH_LONG).show() }
    }

    override fun showLoading() {
        // Drives the swipe-refresh spinner, so loads started from code show the same indicator as
        // a pull.
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showItems(itemList: List<IFlexible<*>>) {
        with(binding) {
            orderListAdapter.clear()

            // Inserted at position 0 right after the clear, so the first page replaces any pages
            // appended earlier.
            orderListAdapter.addItems(0, itemList)
            // completes any pending load more
            orderListAdapter.onLoadMoreComplete(emptyList(), 0L)

            // A size that is not a multiple of 20 removes the progress item, for example 45 orders
            // leaves 5 over. A full multiple, such as 40, keeps the footer with hasMore false.
            if (itemList.filterIsInstance<OrderItem>().size % 20 > 0) {
                orderListAdapter.setEndlessProgressItem(null)
            } else {
                footer.hasMore = false
                orderListAdapter.setEndlessProgressItem(footer)
            }

            // Reverses the visibility swap that showEmpty makes.
            list.visibility = View.VISIBLE
            emptyView.visibility = View.INVISIBLE
        }
    }

    override fun resetLoadMore() {
        // This passes a delay of 3,600,000 ms instead of 0, then re-enables the footer's load-more
        // state.
        orderListAdapter.onLoadMoreComplete(emptyList(), TimeUnit.HOURS.toMillis(1))
        // With hasMore true, the next bind shows the spinner and hides the load-more text.
        footer.hasMore = true
        // Rebinding with the payload is what redraws the footer, since setting the flag alone
        // redraws nothing.
        orderListAdapter.updateItem(footer, LoadMoreFooter.UPDATE_PAYLOAD)
    }

    override fun addItems(itemList: List<IFlexible<*>>) {
        // Passes the page to the adapter's load-more completion with no delay, so the rows follow
        // those already shown.
        orderListAdapter.onLoadMoreComplete(itemList, 0L)
    }

    override fun noMoreLoad(newItemsSize: Int) {}

    /**
     * The footer's load-more state is turned off while the reload is pending. The reload starts
     * from the adapter's current endless page.
     */
    override fun onRefresh() {
        footer.hasMore = false
        // With hasMore now false, this rebind hides the spinner and shows the tappable text.
        orderListAdapter.updateItem(footer, LoadMoreFooter.UPDATE_PAYLOAD)
        presenter.loadPage(orderListAdapter.endlessCurrentPage)
    }

    override fun showOrderDetail(orderId: String) {
        val controller = OrderInfoController(Bundle().apply { putString("OrderInfoController.EXTRA_ORDER_ID", orderId) }).apply {
            targetController = this@OrderHistoryController
        }

        // When nested, the detail is pushed on the parent's router so it covers the parent.
        // Otherwise it uses this controller's own router.
        val targetRouter = parentController?.router ?: router

        val transaction = RouterTransaction.with(controller).apply {
            // The same horizontal handler is used for push and pop, so going back slides out the
            // way the detail came in.
            pushChangeHandler(HorizontalChangeHandler())
            popChangeHandler(HorizontalChangeHandler())
        }

        targetRouter.pushController(transaction)
    }

    override fun setupViews(viewBinding: ControllerOrderHistoryBinding) {
        with(binding) {
            list.apply {
                // Declares that adapter changes never resize the list itself, which lets the list
                // skip some layout work.
                setHasFixedSize(true)
                // This sets a static field, so it changes the scroll speed of every
                // TopSnappedSmoothScroller in the process.
                TopSnappedSmoothScroller.MILLISECONDS_PER_INCH = 25f
                adapter = orderListAdapter
                layoutManager = SmoothScrollLinearLayoutManager(requireContext())
                addItemDecoration(FlexibleItemDecoration(context).apply {
                    // Dividers are drawn only for items using these two layouts.
                    withDivider(R.drawable.order_list_divider, R.layout.item_order_history_date, R.layout.item_order_history_order)
                    // Dividers are drawn on top of item content rather than beneath it.
                    withDrawOver(true)
                })
            }

            swipeRefresh.apply {
                setColorSchemeResources(R.color.accent)
                // A pull reloads the first page in place of the list; the footer's onRefresh
                // loads the next one.
                setOnRefreshListener {
                    presenter.loadNextPage()
                }
            }
        }
    }

    /**
     * The presenter is built by hand from app-component providers. A new DoubleCheck wrapper is
     * made on each call, so every controller instance gets its own presenter.
     */
    private fun injectPresenter() {
        val appComponent = TalvovanApp.appComponent
        val module = OrderHistoryModule()
        val orderRepositoryProvider = OrderRepositoryProvider(appComponent)
        val errorHandlerProvider = ErrorHandlerProvider(appComponent)
        // Wrapped so that every request through this provider returns one ItemCache, shared within
        // this presenter's graph.
        val itemCacheProvider = DoubleCheck.provider(
            Provider { module.provideItemCache() }
        )
        val subscribeSchedulerProvider = IoSchedulerFactory(appComponent)
        val observeSchedulerProvider = ComputationSchedulerProvider(appComponent)
        val resultSchedulerProvider = MainSchedulerProvider(appComponent)
        // The result is cast to OrderHistoryPresenter, so a factory returning any other type
        // throws ClassCastException while the controller is being constructed.
        presenter = DoubleCheck.provider(
            SwitchingFactory(
                module,
                orderRepositoryProvider,
                errorHandlerProvider,
                itemCacheProvider,
                subscribeSchedulerProvider,
                observeSchedulerProvider,
                resultSchedulerProvider
            )
        ).get() as OrderHistoryPresenter
    }

    /**
     * Returns the instance injected at construction rather than building a new one.
     */
    override fun createPresenter(): OrderHistoryPresenter = presenter

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        // The page comes from the count of order rows, so headers and the footer don't shift it.
        // For example, 40 orders gives page 2, fetched at offset 40.
        val orderItemsCount = orderListAdapter.currentItems.filterIsInstance<OrderItem>().size
        presenter.loadPage(orderItemsCount / 20)
    }
}
