/*
 * Holds the main screen's logic. It keeps the last ConnectionState and turns it into view calls:
 * icon tint, close-session enabling, and starting or stopping tracking. It also runs the network
 * calls that close the shift, log out and fetch the docs URL, subscribing on ioScheduler and
 * delivering on mainScheduler. All subscriptions share one CompositeDisposable, which is cleared
 * together with the view reference in onDestroyView. The state outlives the view, so a new view
 * gets the saved state applied when it attaches.
 */
package app.main

import app.core.TaskDispatcher
import featureflag.DebugFlag
import behavior.RuntimeBehavior
import app.rx.ErrorLogger
import app.rx.mappers.AuthPrefs
import app.rx.mappers.LocationPermissionGate
import app.rx.mappers.OrderRepository
import app.rx.mappers.PhoneResponseMapper
import app.rx.mappers.StateStores
import app.rx.mappers.StateStores.ConnectionState
import com.talvovan.courier.R
import com.talvovan.courier.data.model.request.ShiftStatus
import com.talvovan.network.errorHandler.ErrorHandler
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class MainPresenterImpl(
    private val authPrefs: AuthPrefs,
    private val locationGate: LocationPermissionGate,
    private val shiftRepository: OrderRepository,
    private val stateProvider: StateStores,
    private val errorHandler: ErrorHandler,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val runtimeBehavior: RuntimeBehavior,

    ) : MainPresenter {

    /**
     * Null between onDestroyView and the next attachView, so late results are silently dropped.
     */
    private var view: MainView? = null
    /**
     * Null until the first state is applied. It is kept across view detach.
     */
    private var state: ConnectionState? = null
    private val disposables = CompositeDisposable()

    /**
     * With no saved state and location permission granted, ENABLED is assumed, which tints the
     * icon green and starts tracking. Otherwise the saved state is reapplied to the new view.
     */
    override fun attachView(view: MainView) {
        this.view = view
        this.view?.setCloseSessionEnabled(locationGate.hasLocationPermission())
        if (state == null) {
            val hasLocationPermission = locationGate.hasLocationPermission()
            if (hasLocationPermission) {
                applyState(ConnectionState.STATE_ENABLED)
            } else {
                state?.let { applyState(it) }
            }
        } else {
            state?.let { applyState(it) }
        }
        if (runtimeBehavior.isEnabled(DebugFlag.TEST)) {
            view.showErrorToast("UNLEASH")
        }
    }

    override fun onFirstAttach() {}

    override fun detachView() {}

    override fun onDestroy() {}

    override fun onStopSessionRequested() {
        view?.showStopSessionDialog()
    }

    override fun onInviteFriend() {
        view?.shareInvite("https://delivery.example/l/invitecourier")
    }

    override fun onHistoryRequested() {
        view?.showHistoryScreen()
    }

    override fun onDestroyView() {
        view = null
        disposables.clear()
    }

    override fun refreshState() {
        view?.setCloseSessionEnabled(locationGate.hasLocationPermission())
        state?.let(::applyState)
        // Each call adds another subscription to connectionStates, and all of them are dropped in
        // onDestroyView. States are applied on the main thread, whatever thread emits them.
        disposables += stateProvider.connectionStates.observeOn(mainScheduler).subscribe(
            { applyState(it) },
            { view?.showToast(errorHandler.handleError(it)) })
    }

    /**
     * On success, onShiftStarted opens the order list screen. Errors become a toast with the error
     * handler's message.
     */
    override fun closeShift() {
        val status = ShiftStatus.SHIFT_CLOSED
        disposables += shiftRepository.api.changeWorkShift(status.status)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ onShiftStarted() }, { view?.showToast(errorHandler.handleError(it)) })
    }

    /**
     * TaskDispatcher runs on completion, upstream of the scheduler switch. The progress indicator
     * is shown on subscribe and hidden by doFinally on success or failure. Failures are only
     * logged and not shown.
     */
    override fun logout() {
        disposables.add(
            shiftRepository.api.logout()
                .doOnComplete(TaskDispatcher(shiftRepository))
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnSubscribe { view?.setProgressVisible(true) }
                .doFinally { view?.setProgressVisible(false) }
                .subscribe(
                    {
                        view?.navigateToSplash()
                    },
                    ErrorLogger::log
                )
        )
    }

    /**
     * Stores the state first so that attachView, refreshState and onLocationClicked see it later.
     * For example, DISABLED sets close-session from the permission, tints yellow and stops the
     * session. The error states only tint red and leave the service and the item as they are.
     */
    fun applyState(state: ConnectionState) {
        this.state = state
        when (state) {
            ConnectionState.STATE_ENABLED -> {
                view?.setCloseSessionEnabled(locationGate.hasLocationPermission())
                view?.tintLocationGreen()
                view?.startTracking()
            }
            ConnectionState.STATE_DISABLED,
            ConnectionState.STATE_UNKNOWN -> {
                view?.setCloseSessionEnabled(locationGate.hasLocationPermission())
                view?.tintLocationYellow()
                view?.stopSession()
            }
            ConnectionState.STATE_ERROR,
            ConnectionState.STATE_NO_LOCATION_PERMISSION,
            ConnectionState.ERR_LOCATION_TRACKER_DISABLED -> {
                view?.tintLocationRed()
            }
        }
    }

    override fun onShiftStarted() {
        view?.openSessionScreen()
    }

    /**
     * The mapped value is cast to String and opened through the view's ACTION_VIEW intent. Errors
     * become a toast.
     */
    override fun openDocs() {
        disposables.add(
            shiftRepository
                .fetchUserContext()
                .map(PhoneResponseMapper.docsUrlMapper)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ docs ->
                    view?.openUrl(docs as String)
                }, { view?.showToast(errorHandler.handleError(it)) })
        )
    }

    override fun onDetach() {
    }

    /**
     * Does nothing when no state is known or tracking is enabled. Error and permission states ask
     * the user to check GPS permission, and DISABLED or UNKNOWN prompt the user to begin a shift.
     */
    override fun onLocationClicked() {
        state?.let {
            when (it) {
                ConnectionState.STATE_ENABLED -> {
                }
                ConnectionState.STATE_ERROR,
                ConnectionState.ERR_LOCATION_TRACKER_DISABLED,
                ConnectionState.STATE_NO_LOCATION_PERMISSION -> view?.showToastRes(R.string.main__check_gps_permission)
                ConnectionState.STATE_DISABLED,
                ConnectionState.STATE_UNKNOWN -> view?.showToastRes(R.string.main__begin_shift)
            }
        }
    }

    /**
     * The view refreshes its top child screen only if that screen implements ShiftRefreshable.
     */
    override fun refreshShiftScreen() {
        view?.refreshShiftController()
    }
}
