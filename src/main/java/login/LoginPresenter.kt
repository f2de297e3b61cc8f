package login

import com.talvovan.network.errorHandler.ErrorHandler
import mvp.Presenter
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import app.push.PushProvider
import app.rx.mappers.AuthPrefs
import app.rx.mappers.LocationPermissionGate
import app.rx.mappers.OrderRepository

class LoginPresenter(
    private val orderRepository: OrderRepository,
    authPrefs: AuthPrefs,
    private val handler: ErrorHandler,
    pushProvider: PushProvider,
    private val permissionGate: LocationPermissionGate,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : Presenter<LoginView> {

    private var view: LoginView?= null

    private var state = LoginState()

    private var disposable: Disposable? = null

    override fun onFirstAttach() {}
    override fun detachView() {}
    override fun onDestroyView() {
        view = null
        disposable?.dispose()
    }
    override fun onDestroy() {}

    override fun attachView(view: LoginView) {
        // The current state is rendered as soon as the view attaches.
        this.view = view
        this.view?.render(state)
    }

    /**
     * Signs in with login and password (POST /v1.6/auth/courier); the repository keeps the tokens.
     * Success marks location as requested (the order list and tracking wait for it) and opens the
     * main screen; an error is shown and the form is enabled again.
     */
    fun login(login: String, password: String): Disposable? {
        if (state.isLoading) return null
        disposable = orderRepository.login(login, password)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnSubscribe { render(state.copy(isLoading = true, isEnabled = false)) }
            .subscribe({
                render(state.copy(isLoading = false, isEnabled = true))
                permissionGate.setLocationRequested(true)
                view?.navigateToMain()
            }, { error ->
                render(state.copy(isLoading = false, isEnabled = true))
                view?.showError(handler.toErrorInfo(error).message)
            })
        return disposable
    }

    private fun render(newState: LoginState) {
        state = newState
        view?.render(state)
    }
}
