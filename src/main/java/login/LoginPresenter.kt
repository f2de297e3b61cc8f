package login

import analytics.Analytics
import com.talvovan.network.errorHandler.ErrorHandler
import mvp.MvpView
import mvp.Presenter
import nh.n_2
import app.rx.mappers.OrderRepository

class LoginPresenter(
    orderRepository: OrderRepository,
    private val analytics: Analytics,
    handler: ErrorHandler,
    ioScheduler: n_2,
    uiScheduler: n_2
) : Presenter {

    private var view: LoginView?= null

    private var state = LoginState()

    override fun onFirstAttach() {}
    override fun onViewShown() {}
    override fun onDestroyView() {}
    override fun onDestroy() {}

    override fun attach(view: MvpView) {
        // Throws ClassCastException for a view that is not a LoginView; the current state is
        // rendered as soon as the view attaches.
        this.view = view as LoginView
        this.view?.render(state)
    }
}
