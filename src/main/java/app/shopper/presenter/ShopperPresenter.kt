package app.shopper.presenter

import app.core.TaskDispatcher
import app.navigation.Router
import app.push.PushProvider
import app.rx.mappers.AuthPrefs
import app.rx.mappers.MappingFunction
import app.rx.mappers.OrderRepository
import com.talvovan.network.errorHandler.ErrorHandler
import mvp.Presenter
import nh.f_2
import nh.n_2
import qh.a_2
import qh.b_2
import java.util.Objects
import java.util.concurrent.TimeUnit

class ShopperPresenter(
        orderRepository: OrderRepository,
        private val router: Router,
        errorHandler: ErrorHandler,
        private val pushProvider: PushProvider,
        authPrefs: AuthPrefs,
        ioScheduler: n_2,
        private val scheduler: n_2) : Presenter<ShopperView> {

    private var view: ShopperView? = null
    private var disposable: b_2? = null
    private var polling = false
    private val disposables = a_2(0)

    override fun attachView(view: ShopperView) {
        this.view = view
        // The action stays disabled while the timer runs, so a view attached mid-poll shows the
        // right state.
        view.setActionEnabled(!polling)
    }

    override fun onFirstAttach() {
        // A new timer is built only when none is held or the held one answers true to i(), so
        // repeated first attaches do not stack timers.
        if (disposable == null || disposable!!.i()) {
            // Set before the chain is built, so attachView during setup already sees polling.
            polling = true

            val unit = TimeUnit.SECONDS
            val intervalScheduler = ii.a_2.b
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(intervalScheduler, "scheduler is null")
            val bufferSize = f_2.a
            Objects.requireNonNull(scheduler, "scheduler is null")
            th.b_2.a(bufferSize, "bufferSize")

            // ticks from 0 to 15 once a second, delivered on the presenter's scheduler
            disposable = zh.e_2(zh.g_2(zh.t_2(zh.q_2(0L, 15L, 0L, 1L, unit, intervalScheduler)
                .i(MappingFunction.INSTANCE), scheduler, false, bufferSize),
                ShopperReceiptState(this, 0), th.a_2.c),
                TaskDispatcher(this))
                .j(ShopperReceiptState(this, 1),
                    th.a_2.e, th.a_2.c, th.a_2.d)

        }
    }

    override fun onViewShown() {}

    override fun onDestroy() {
        disposables.f()
        // Clearing the field lets a later onFirstAttach start a fresh timer.
        disposable?.f()
        disposable = null
    }

    override fun onDestroyView() {
        // The timer keeps running after the view goes; attachView restores the action state.
        view = null
    }
}
