/*
 * Decides where the splash screen leads by loading the user context and routing to the main or
 * login screen. attachView starts the request on the first attach, and its result arrives on
 * mainScheduler. If a view is attached, the result goes to it; otherwise it is kept as a pending
 * flag or message and delivered on the next attach. detachView only drops the view, while
 * onDestroyView also cancels an unfinished request so that it restarts later.
 */
package app.splash

import com.talvovan.courier.data.model.response.UserContext
import com.talvovan.network.errorHandler.ErrorHandler
import app.rx.mappers.AuthPrefs
import app.rx.mappers.LocationPermissionGate
import app.rx.mappers.OrderRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SplashPresenterImpl(
    private val repository: OrderRepository,
    private val authPrefs: AuthPrefs,
    private val errorHandler: ErrorHandler,
    private val locationGate: LocationPermissionGate,
    private val ioScheduler: Scheduler,
    private val timerScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : SplashPresenter {

    private var view: SplashView? = null
    private var disposable: Disposable? = null

    /**
     * Set when the request starts, not when it ends, so the request is never started twice.
     */
    private var loaded: Boolean = false
    private var navigateToMainPending: Boolean = false
    private var navigateToLoginPending: Boolean = false

    /**
     * Holds at most one error for a view that attaches later; a newer error replaces it.
     */
    private var pendingError: String? = null

    /**
     * Pending results are replayed before any new request is started.
     */
    override fun attachView(view: SplashView) {
        this.view = view
        if (navigateToMainPending) {
            this.view?.navigateToMain()
            navigateToMainPending = false
        }
        if (navigateToLoginPending) {
            this.view?.navigateToLogin()
            navigateToLoginPending = false
        }
        if (pendingError != null) {
            this.view?.showError(pendingError!!)
            pendingError = null
        }
        // loaded is reset only by onDestroyView cancelling an unfinished request, so the request
        // runs again on the next attach and otherwise at most once per presenter.
        if (!loaded) {
            loaded = true

            val token = authPrefs.token
            // A null or empty token fails at once with NoTokenException, which the error branch
            // turns into login navigation without calling the repository.
            val userContext: Single<UserContext> = if (token.isNullOrEmpty()) {
                Single.error(ErrorHandler.NoTokenException())
            } else {
                repository.fetchUserContext()
            }

            // The work runs on ioScheduler. The 500 ms delay on timerScheduler has delayError set
            // to true, so errors are held back too and even a quick failure keeps the splash
            // screen up that long.
            disposable = userContext.subscribeOn(ioScheduler).delay(500L, TimeUnit.MILLISECONDS, timerScheduler, true)
                .observeOn(mainScheduler)
                .subscribe({ model ->
                    when {
                        model.isOnShift -> {
                            // The server time difference is stored only for users who are on
                            // shift, before navigating.
                            repository.serverTimeDiff = model.serverTimeDiff
                            locationGate.restore()
                            // The flag is set only while no view is attached, so that view gets
                            // this navigation on the next attach, and only once.
                            navigateToMainPending = view == null
                            view?.navigateToMain()
                        }
                        else -> {
                            navigateToLoginPending = view == null
                            view?.navigateToLogin()
                        }
                    }
                }, { error: Throwable ->
                    Timber.e(error)
                    when {
                        error is ErrorHandler.NoTokenException -> {
                            navigateToLoginPending = view == null
                            view?.navigateToLogin()
                        }
                        // Errors the handler accepts are shown as text, and a null message becomes
                        // an empty string.
                        errorHandler.check(error) -> {
                            val errorMessage = error.message ?: ""
                            if (view == null) {
                                pendingError = errorMessage
                            } else {
                                view?.showError(errorMessage)
                            }
                        }
                        else ->
                            errorHandler.proceed(error) {
                                when (it) {
                                    ErrorHandler.Action.NONE -> {
                                        // No action for this case
                                    }
                                    else -> Unit
                                }
                            }
                    }
                })
        }
    }

    override fun onFirstAttach() {}

    override fun detachView() {
        this.view = null
    }

    override fun onDestroy() {

    }

    /**
     * A request still running is cancelled and loaded cleared, so the next attach starts it again.
     */
    override fun onDestroyView() {
        view = null
        // Checked before dispose, since dispose itself makes isDisposed true and would hide
        // whether the request was still running.
        if (disposable?.isDisposed == false) loaded = false
        disposable?.dispose()
    }
}
