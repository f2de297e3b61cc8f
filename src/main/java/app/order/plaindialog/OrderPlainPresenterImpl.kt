/*
 * On attach, copies the alert's texts into the state, picks the accept button colour from the
 * decision and pushes the state to the view. An accept click sends the fixed order status to the
 * view.
 */
package app.order.plaindialog

import com.talvovan.courier.R
import com.talvovan.courier.screen.shopper.domain.OrderActionAlert
import com.talvovan.courier.screen.shopper.domain.OrderDecision
import com.talvovan.courier.screen.shopper.domain.OrderStatus

internal class OrderPlainPresenterImpl(
    private val alert: OrderActionAlert,
    private val action: OrderStatus,
    private val style: OrderDecision
) : PlainDialogPresenter {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var view: PlainDialogView? = null
    private var state = OrderPlainDialogState()

    override fun attachView(view: PlainDialogView) {
        this.view = view
        // The state is rebuilt from the alert on each attach, so a reattached view gets the same
        // values again.
        this.state = this.state.copy(
            title = alert.title,
            message = alert.message,
            actionMessage = alert.actionMessage,
            acceptButtonColor = when (style) {
                // The when covers all three decisions. For example, CANCEL maps to the error
                // button colour.
                OrderDecision.DEFAULT -> R.color.colorButtonActive
                OrderDecision.CANCEL -> R.color.colorErrorButton
                OrderDecision.FINISH -> R.color.colorCompleted
            }
        )
        view.showState(state)
    }

    override fun onFirstAttach() {
    }

    /**
     * This keeps the view reference; only onDestroyView clears it.
     */
    override fun detachView() {
    }

    override fun onAcceptClicked() {
        this.view?.showAlertAction(action)
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    override fun onDestroyView() {
        this.view = null
    }
}
