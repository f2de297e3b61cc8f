/*
 * Hosts the main screen, which has a toolbar with an options menu, a bottom navigation bar and a
 * child router whose root is the order list. The presenter is built eagerly in init. Menu, tab and
 * dialog clicks go to the presenter, which calls back through MainView to tint the location icon,
 * enable the close-session item, start or stop AppService, push screens or show toasts. Menu items
 * exist only after onCreateOptionsMenu, which then has the presenter refresh its state and
 * subscribe to connection changes.
 */
package app.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.R
import com.talvovan.courier.SplashActivity
import com.talvovan.courier.base.BaseActivity
import com.talvovan.courier.databinding.ControllerMainBinding
import com.talvovan.courier.service.AppService
import app.dialog.alert.DialogController
import com.talvovan.dialogs.alert.DialogController.Builder.DialogData
import app.orderhistory.OrderHistoryController
import app.courier.orderlist.OrderListController
import app.domain.AuthPrefsProvider
import app.factory.ErrorHandlerProvider
import app.domain.RuntimeBehaviorProvider
import injection.IoSchedulerFactory
import app.factory.LocationPermissionGateProvider
import app.domain.MainModule
import app.domain.MainPresenterFactory
import app.factory.MainSchedulerProvider
import app.factory.OrderRepositoryProvider
import app.factory.StateStoresProvider
import dagger.internal.DoubleCheck
import javax.inject.Provider
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import mvp.PresenterController

/**
 * As DialogDismissListener, the stop-session dialog's accept button closes the shift through the
 * presenter, while dismissing does nothing.
 */
class MainController :
    PresenterController<MainView, MainPresenter, ControllerMainBinding>(ControllerMainBinding::inflate), MainView,
    DialogController.DialogDismissListener {

    /**
     * Returns the instance already built in init instead of creating another one.
     */
    override fun createPresenter(): MainPresenter {
        return presenter
    }

    /**
     * Runs only when hosted by a BaseActivity. From Android O (API 26) the service is started as a
     * foreground service, since plain background starts are limited there. It is then bound with
     * BIND_AUTO_CREATE through the activity's connection.
     */
    override fun startTracking() {
        (activity as? BaseActivity)?.apply {
            val intent = Intent(this, AppService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForegroundService(intent) else startService(intent)
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Set in onCreateOptionsMenu and null before then, so tint and enable calls made earlier are
     * dropped by the safe calls.
     */
    private var locationItem: MenuItem? = null
    private var closeSessionItem: MenuItem? = null

    /**
     * SRC_ATOP paints the colour only over the icon's own pixels. The presenter picks green when
     * enabled, yellow when disabled or unknown, and red for error and permission states.
     */
    private val yellowFilter = PorterDuffColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP)
    private val redFilter = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)
    private val greenFilter = PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP)

    /**
     * Assigned in init, so it is set before any override can run.
     */
    lateinit var presenter: MainPresenter

    init {
        // Builds the presenter from the application component's providers
        val appComponent = TalvovanApp.appComponent
        val presenterProvider: Provider<MainPresenter> = MainPresenterFactory(
            MainModule(),
            AuthPrefsProvider(appComponent),
            LocationPermissionGateProvider(appComponent),
            OrderRepositoryProvider(appComponent),
            StateStoresProvider(appComponent),
            ErrorHandlerProvider(appComponent),
            IoSchedulerFactory(appComponent),
            MainSchedulerProvider(appComponent),
            RuntimeBehaviorProvider(appComponent)
        )
        // The DoubleCheck wrapper is new on each init and get is called once, so each
        // MainController gets its own presenter.
        presenter = DoubleCheck.provider(presenterProvider).get()
    }

    /**
     * Toggles the progress indicator. logout sets it while its request runs.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        binding.mainProgress.isVisible = isVisible
    }

    override fun showErrorToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun showToast(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun setCloseSessionEnabled(enabled: Boolean) {
        // Has no effect until the menu has been inflated.
        closeSessionItem?.isEnabled = enabled
    }

    /**
     * Calls the activity's disconnectService before stopService. Does nothing outside a
     * BaseActivity.
     */
    override fun stopSession() {
        (activity as? BaseActivity)?.apply {
            disconnectService()
            stopService(Intent(this, AppService::class.java))
        }
    }

    /**
     * refreshState runs here, after the items are captured, so the state it applies can tint the
     * location icon and set the close-session item. Each new menu calls it again.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
        locationItem = menu.findItem(R.id.location)
        closeSessionItem = menu.findItem(R.id.closeSession)
        menu.findItem(R.id.appVersion)?.title = "2.1.8-2714264"
        presenter.refreshState()
    }

    /**
     * Unknown ids return false so another handler can take them. On success, logout's
     * logout ends in navigateToSplash.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.closeSession -> presenter.onStopSessionRequested()
            R.id.logout -> presenter.logout()
            R.id.location -> presenter.onLocationClicked()
            R.id.invite_friend -> presenter.onInviteFriend()
            R.id.openDocs -> presenter.openDocs()
            else -> return false
        }
        return true
    }

    override fun onStartShiftClicked(view: View) {
        presenter.onDetach()
    }

    override fun tintLocationGreen() {
        locationItem?.icon?.colorFilter = greenFilter
    }

    override fun tintLocationRed() {
        locationItem?.icon?.colorFilter = redFilter
    }

    override fun tintLocationYellow() {
        locationItem?.icon?.colorFilter = yellowFilter
    }

    /**
     * Stops the session first. CLEAR_TASK with NEW_TASK removes the current task's activities, so
     * Back cannot return to this screen.
     */
    override fun navigateToSplash() {
        stopSession()
        startActivity(
            Intent(activity, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Uses the same tag as the root set in onViewBound. Does nothing if no router is returned.
     */
    override fun openSessionScreen() {
        getOrCreateRouter()?.let {
            val controller = OrderListController()
            val transaction = controller.transactionWithSlideIn()
                .tag(OrderListController::class.java.simpleName)
            it.pushController(transaction)
        }
    }

    override fun showToastRes(text: Int) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Reached from the stop-session dialog. closeShift sends the closed status and, on success,
     * opens the order list.
     */
    override fun onButtonClick(dialog: DialogInterface) {
        presenter.closeShift()
    }

    /**
     * The dialog is pushed on this controller's own router, not the child router, so it covers the
     * whole main screen. Its data travels in the bundle under "ARG_DIALOG_DATA".
     */
    override fun showStopSessionDialog() {
        val context = requireContext()
        val dialogData = DialogData(
            acceptText = context.getString(android.R.string.ok),
            dismissText = context.getString(android.R.string.cancel)
        )
        dialogData.title = context.getString(R.string.stop_session_dialog__title)
        dialogData.message = context.getString(R.string.stop_session_dialog__message)
        val dialog = DialogController(bundleOf("ARG_DIALOG_DATA" to dialogData))
        dialog.pushTransaction(router)
    }

    /**
     * Unlike the order list, the history screen is pushed without a tag.
     */
    override fun showHistoryScreen() {
        getOrCreateRouter()?.let {
            val controller = OrderHistoryController()
            val transaction = controller.transactionWithSlideIn()
            it.pushController(transaction)
        }
    }

    /**
     * The same horizontal handler is used for push and pop, so screens slide in and slide back
     * out.
     */
    private fun Controller.transactionWithSlideIn() = RouterTransaction.with(this).apply {
        pushChangeHandler(HorizontalChangeHandler())
        popChangeHandler(HorizontalChangeHandler())
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onViewBound(viewBinding: ControllerMainBinding) {
        val activity = activity as? AppCompatActivity
        activity?.let {
            it.setSupportActionBar(binding.mainToolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        // Looks up the platform's status_bar_height dimension. getIdentifier returns 0 when it is
        // not found, and missing resources also give 0, which leaves the spacer at zero height.
        val statusBarHeight: Int = resources?.let {
            val resourceId: Int = it.getIdentifier("status_bar_height", "dimen", "android")

            when {
                resourceId != 0 -> it.getDimensionPixelSize(resourceId)
                else -> 0
            }
        } ?: 0

        // Resizes the spacer view to the status bar height so the toolbar sits below the status
        // bar.
        binding.mainStatusBar.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.height = statusBarHeight
            it.layoutParams = params
        }
        // Without this call, Conductor never calls onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true)

        binding.mainBottomNav.apply {
            // The history tab opens the finished orders over the active list; the orders tab goes
            // back to it. Returning true shows the tab as selected.
            setOnNavigationItemSelectedListener {
                if (it.itemId == R.id.bottomHistory) this@MainController.presenter.onHistoryRequested() else getOrCreateRouter()?.popToRoot()
                return@setOnNavigationItemSelectedListener true
            }
            // With a reselect listener set, tapping the current tab again does not fire the
            // selected listener. History is therefore not pushed twice, and the list is not popped
            // again.
            setOnNavigationItemReselectedListener {}
        }

        // The child router keeps its backstack across view recreation, so the root is set only the
        // first time.
        getOrCreateRouter(binding.root)?.let { router ->
            if (!router.hasRootController()) {
                val controller = OrderListController()
                router.setRoot(
                    RouterTransaction.with(controller).tag(OrderListController::class.java.simpleName)
                )
            }
        }
    }

    /**
     * Looks only at the top of the child backstack. An empty stack, or a top screen that is not
     * ShiftRefreshable, is ignored.
     */
    override fun refreshShiftController() {
        getOrCreateRouter()?.backstack?.lastOrNull()?.controller?.let {
            if (it is ShiftRefreshable) {
                it.refreshShift()
            }
        }
    }

    override fun shareInvite(url: String) {
        // Throws if the controller is not attached to an activity.
        val context = activity!!
        ShareCompat.IntentBuilder(context)
            .setType("text/plain")
            .setChooserTitle(R.string.main_menu__invite_friend)
            .setText(url)
            .startChooser()
    }

    /**
     * The argument is only checked for null. Any non-null value returns the child router on
     * mainRouterContainer, which Conductor creates on first use and reuses afterwards.
     */
    fun getOrCreateRouter(container: View? = binding.root): Router? {
        if (container != null) {
            return getChildRouter(binding.mainRouterContainer)
        }
        return null
    }

    /**
     * Dismissing the dialog leaves the shift open.
     */
    override fun onDismiss(dialog: DialogInterface) {

    }
}
