/*
 * On first attach, runs a one-second countdown of 16 ticks, from 0 to 15, delivered on the given
 * scheduler. It sets polling before starting, and attachView disables the view's action while
 * polling is true. onDestroy disposes the timer, which triggers doFinally, while onDestroyView
 * only releases the view.
 */
package app.shopper.presenter

import app.core.TaskDispatcher
import app.output.OutputProvider
import app.push.PushProvider
import app.rx.mappers.AuthPrefs
import app.rx.mappers.MappingFunction
import app.rx.mappers.OrderRepository
import com.talvovan.network.errorHandler.ErrorHandler
import mvp.Presenter
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit

class ShopperPresenter(
        orderRepository: OrderRepository,
        private val outputProvider: OutputProvider,
        errorHandler: ErrorHandler,
        private val pushProvider: PushProvider,
        authPrefs: AuthPrefs,
        ioScheduler: Scheduler,
        private val scheduler: Scheduler) : Presenter<ShopperView> {

    @JvmField
    var view: ShopperView? = null
    /**
     * Holds the countdown subscription; null or disposed means no countdown is active.
     */
    private var disposable: Disposable? = null
    @JvmField
    var polling = false
    private val disposables = CompositeDisposable()

    override fun attachView(view: ShopperView) {
        this.view = view
        // This reapplies the state on every reattach, so a view attached after the countdown
        // started gets its action disabled.
        view.setActionEnabled(!polling)
    }

    override fun onFirstAttach() {
        // A new timer is built only when none is held or the held one answers true to isDisposed(), so
        // repeated first attaches do not stack timers.
        if (disposable == null || disposable!!.isDisposed) {
            // This is set before subscribing, so any view attached from this point sees the action
            // disabled.
            polling = true

            val unit = TimeUnit.SECONDS
            val intervalScheduler = Schedulers.computation()
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(intervalScheduler, "scheduler is null")
            // This is the default prefetch for observeOn, and with delayError false an error
            // overtakes any queued ticks.
            val bufferSize = Flowable.bufferSize()
            Objects.requireNonNull(scheduler, "scheduler is null")

            // ticks from 0 to 15 once a second, delivered on the presenter's scheduler
            disposable = Observable.intervalRange(0L, 16L, 0L, 1L, unit, intervalScheduler)
                .map(MappingFunction.countdownMapper).observeOn(scheduler, false, bufferSize)
                .doOnSubscribe(ShopperCountdownCallback(this, 0))
                .doFinally(TaskDispatcher(this))
                .subscribe(ShopperCountdownCallback(this, 1))

        }
    }

    override fun detachView() {}

    /**
     * Disposing the timer runs doFinally, and clearing the field lets a later onFirstAttach start
     * a fresh countdown.
     */
    override fun onDestroy() {
        disposables.dispose()
        disposable?.dispose()
        disposable = null
    }

    override fun onDestroyView() {
        // The countdown keeps running; only the view reference is released.
        view = null
    }
}
