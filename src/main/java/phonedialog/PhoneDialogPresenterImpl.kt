package phonedialog

import app.rx.mappers.OrderRepository
import com.talvovan.network.errorHandler.ErrorHandler
import data.ClientRepository

class PhoneDialogPresenterImpl(
    private val api: OrderRepository,
    private val repository: ClientRepository,
    private val errorHandler: ErrorHandler,
    private val ioScheduler: nh.n_2,
    private val uiScheduler: nh.n_2,
    private val orderId: String
) : PhoneDialogPresenter {

    private var view: PhoneDialogView? = null
    private val compositeDisposable = qh.a_2(0)
    private var state = PhoneDialogState()

    override fun attachView(view: PhoneDialogView) {
        this.view = view
        // Loading is rendered before the request, so progress shows until it completes.
        state = state.copy(isLoading = true)
        view.render(state)
        // On failure the error goes to errorHandler and isLoading stays true.
        compositeDisposable.b(
            api.api.requestContactInfo(orderId)
                .i { it.data.toEntity() }
                .o(uiScheduler)
                .j(ioScheduler)
                .m(
                    { contactInfo ->
                        state = state.copy(
                            isLoading = false,
                            phone = contactInfo.contact,
                            displayName = contactInfo.name
                        )
                        // view may be null if it was destroyed meanwhile. The state is still kept
                        // for the next render.
                        this.view?.render(state)

                        state.phone?.let {
                            this.view?.validatePhone(it)
                        }
                    },
                    { t ->
                        errorHandler.propagate(t)
                    }
                )
        )
    }

    override fun onFirstAttach() {

    }

    override fun onViewShown() {

    }

    override fun onDestroy() {
        // The request is disposed only here, not in onDestroyView, so it outlives a view rebuild.
        compositeDisposable.f()
    }

    override fun onDestroyView() {
        view = null
    }

    override fun retryPhone() {
        state.phone?.let {
            view?.validatePhone(it)
        }
    }
}
