/*
 * Shows a confirmation dialog for an order action. The alert, action and style come from the
 * argument bundle, are combined into an OrderAlertConfig, and feed a presenter built at
 * construction. createDialog inflates the layout and builds the binding. onDialogShown then
 * attaches the presenter, which fills the texts through showState, and wires the two buttons.
 * showAlertAction dismisses the dialog and passes the chosen action to the target controller
 * through PlainDialogListener, while decline only dismisses.
 */
package app.order.plaindialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.di.AppComponent
import ui.bottomsheet.BaseDialogController
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.R
import com.talvovan.courier.screen.shopper.domain.OrderActionAlert
import com.talvovan.courier.screen.shopper.domain.OrderDecision
import com.talvovan.courier.screen.shopper.domain.OrderStatus
import dagger.internal.Preconditions
import dagger.internal.DoubleCheck
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import dialogbinding.PlainDialogBinding
import app.ui.context
import factory.PlainDialogPresenterFactory
import progressbinding.PlainProgressBinding
import ui.orderalert.OrderAlertConfig

class OrderPlainDialogController(args: Bundle) : BaseDialogController<AlertDialog>(args), PlainDialogView {

    /**
     * Null until createDialog builds it. All reads go through the bindings accessor, which throws
     * while it is null.
     */
    private var binding: PlainDialogBinding? = null
    /**
     * These are read lazily, but the init block reads all three. A missing or mistyped argument
     * therefore throws during construction, with its key as the message.
     */
    private val alertArg: OrderActionAlert by lazy {
        requireNotNull(this.args.get(TAG_ALERT) as? OrderActionAlert) { TAG_ALERT }
    }
    private val actionArg: OrderStatus by lazy {
        requireNotNull(this.args.get(TAG_ALERT_ACTION) as? OrderStatus) { TAG_ALERT_ACTION }
    }
    private val styleArg: OrderDecision by lazy {
        requireNotNull(this.args.get(TAG_ALERT_STYLE) as? OrderDecision) { TAG_ALERT_STYLE }
    }

    private lateinit var presenter: PlainDialogPresenter

    init {
        // Checks the required dependencies and takes the presenter from a single-instance provider
        val appComponent = TalvovanApp.appComponent
        val alertConfig = OrderAlertConfig(alertArg, actionArg, styleArg)
        Preconditions.checkBuilderRequirement(alertConfig, OrderAlertConfig::class.java)
        Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
        // The DoubleCheck wrapper is created here, so each dialog instance builds its own
        // presenter from its own config.
        val provider = PlainDialogPresenterFactory(alertConfig)
        // Assigned during construction, so reading the lateinit presenter later cannot fail.
        presenter = DoubleCheck.provider(provider).get()
    }

    override fun showState(state: OrderPlainDialogState) {
        bindings.run {
            title.text = state.title
            message.text = state.message
            acceptButton.text = state.actionMessage

            // The color is a resource id resolved against the binding's context. A null keeps the
            // layout's color.
            state.acceptButtonColor?.let { color ->
                acceptButton.setTextColor(ContextCompat.getColor(this.context, color))
            }
        }
    }

    override fun showAlertAction(action: OrderStatus) {
        // Dismisses before notifying. The cast fails if the target controller is null or does not
        // implement PlainDialogListener.
        dismissOnce()
        (targetController as PlainDialogListener).onActionSelected(action)
    }

    /**
     * The target controller implements this to receive the chosen OrderStatus. It is called only
     * after the dialog has been dismissed.
     */
    fun interface PlainDialogListener {
        fun onActionSelected(action: OrderStatus)
    }

    override fun createDialog(bundle: Bundle?): AlertDialog {
        // Inflated without a parent because the dialog supplies the container. The root is later
        // cast to FrameLayout.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_order_plain, null, false)

        // Each id is recorded before its lookup so that a missing view is reported by name
        var missingId = R.id.plainAccept
        // Lookups run in binding order and stop at the first null, so only the first missing view
        // is reported. For example, if the buttons and content are found but plainHeader is not,
        // missingId stays at plainHeader.
        val acceptButton = ViewBindings.findChildViewById<Button>(view, R.id.plainAccept)
        if (acceptButton != null) {
            missingId = R.id.plainDecline
            val declineButton = ViewBindings.findChildViewById<Button>(view, R.id.plainDecline)
            if (declineButton != null) {
                missingId = R.id.plainDialogContent
                val content = ViewBindings.findChildViewById<LinearLayout>(view, R.id.plainDialogContent)
                if (content != null) {
                    missingId = R.id.plainHeader
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.plainHeader)
                    if (title != null) {
                        missingId = R.id.plainMessage
                        val message = ViewBindings.findChildViewById<TextView>(view, R.id.plainMessage)
                        if (message != null) {
                            missingId = R.id.plainProgress
                            val progress = ViewBindings.findChildViewById<View>(view, R.id.plainProgress)
                            if (progress != null) {
                                // Reached only when all six views were found. The progress view is
                                // wrapped in its own nested binding.
                                binding = PlainDialogBinding(
                                    view as FrameLayout,
                                    acceptButton,
                                    declineButton,
                                    content,
                                    title,
                                    message,
                                    PlainProgressBinding.bind(progress)
                                )
                                // The binding is assigned first, so the bindings accessor used
                                // here does not throw.
                                val dialog = AlertDialog.Builder(activity)
                                    .setView(bindings.root)
                                    .create()

                                // The builder adds no buttons of its own. The layout's accept and
                                // decline buttons get their click handlers only in onDialogShown.
                                return dialog
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds the id of that lookup.
        val resourceName = view.resources.getResourceName(missingId)
        // The message carries the full package:type/entry resource name of the first view that was
        // not found.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDialogShown() {
        // Runs after createDialog has set the binding. attachView calls showState right away,
        // which reads the bindings.
        presenter.attachView(this)
        // Accept only notifies the presenter. The dialog stays open unless something later
        // dismisses it.
        bindings.acceptButton.setOnClickListener { presenter.onAcceptClicked() }
        // Decline dismisses without calling the listener, so the target controller receives no
        // action.
        bindings.declineButton.setOnClickListener { dismissOnce() }
    }

    /**
     * Throws IllegalStateException while the binding is null, for example before createDialog.
     */
    private val bindings: PlainDialogBinding
        get() = binding ?: error("You can access bindings between onCreateView and onDestroyView")

    /**
     * Argument keys. Each is also the failure message when its argument is absent.
     */
    companion object {
        // The values are read back with as?, so they must be stored as OrderActionAlert,
        // OrderStatus and OrderDecision instances respectively.
        private const val TAG_ALERT = "TAG_ALERT"
        private const val TAG_ALERT_ACTION = "TAG_ALERT_ACTION"
        private const val TAG_ALERT_STYLE = "TAG_ALERT_STYLE"
    }
}
