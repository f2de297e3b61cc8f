/*
 * Loads one order's client contact info and pushes it to the view as PhoneDialogState. attachView
 * marks the state as loading and renders it, then fetches on the IO scheduler and maps the
 * response to ClientPhone. On the UI scheduler it stores the phone and name, renders, and asks the
 * view to validate the number. The state survives across attaches, so retryPhone can check the
 * number again without a new request.
 */
package phonedialog

import app.rx.mappers.OrderRepository
import com.talvovan.network.errorHandler.ErrorHandler
import data.ClientRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.phone.ClientPhone
import app.rx.mappers.PhoneResponseMapper
import com.talvovan.courier.R

class PhoneDialogPresenterImpl(
    private val orderRepository: OrderRepository,
    private val repository: ClientRepository,
    private val errorHandler: ErrorHandler,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val orderId: String
) : PhoneDialogPresenter {

    private var view: PhoneDialogView? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Each update copies this value, so fields from an earlier load carry over into later renders.
     */
    private var state = PhoneDialogState()

    override fun attachView(view: PhoneDialogView) {
        this.view = view
        state = state.copy(isLoading = true)
        view.render(state)
        compositeDisposable.add(
            orderRepository.api.getClientContactInfo(orderId)
                .map { PhoneResponseMapper.phoneMapper.apply(it) as ClientPhone }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    { contactInfo ->
                        state = state.copy(
                            isLoading = false,
                            phone = contactInfo.phone,
                            displayName = contactInfo.displayName,
                            nameRes = R.string.phone_dialog__client_name
                        )
                        // The view may be null if onDestroyView ran before the response arrived,
                        // so the safe call skips rendering.
                        this.view?.render(state)

                        // Validation runs only when the response carried a phone.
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

    override fun detachView() {

    }

    override fun onDestroy() {
        // After dispose, the composite disposes anything added later at once, so an attachView
        // after this never delivers a result.
        compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        view = null
    }

    /**
     * Does not refetch; it re-checks the phone already held and does nothing before the first
     * load.
     */
    override fun retryPhone() {
        state.phone?.let {
            view?.validatePhone(it)
        }
    }
}
