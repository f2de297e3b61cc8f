package app.receipt

import android.os.Bundle
import app.base.BaseController
import app.di.AppComponent
import app.extensions.setUpToolbar
import app.settings.SettingsProvider as MoneyFormatter
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.databinding.ControllerReceiptInputBinding
import dagger.internal.Preconditions

/**
 * The submit button is enabled only while buy or return is checked and the price field is
 * non-empty.
 */
class ReceiptInputController(args: Bundle):
    BaseController<ControllerReceiptInputBinding>(
        args,
        ControllerReceiptInputBinding::inflate
    ) {
    private val currency: String? by lazy { args.getString("arg_currency") }

    lateinit var moneyFormatter: MoneyFormatter

    init {
        val appComponent = TalvovanApp.appComponent
        Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
        // The component method is non-null by contract, so a null here fails construction.
        moneyFormatter = appComponent.authRepository()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
    }

    override fun ControllerReceiptInputBinding.onBind() {
        toolbar.setUpToolbar()
        // Runs once before listeners exist so the first frame shows the right state.
        updateSubmitEnabled()

        buyButton.addOnCheckedChangeListener { _, _ -> updateSubmitEnabled() }
        returnButton.addOnCheckedChangeListener { _, _ -> updateSubmitEnabled() }
        // Set after the listeners so this check change re-evaluates the submit button.
        buyButton.isChecked = true

        toolbar.setUpToolbar()
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        receiptPrice.addTextChangedListener(PriceTextWatcher(this@ReceiptInputController))
        addReceipt.setOnClickListener {
            router.popCurrentController()
        }

        // A missing currency argument reaches the formatter as null.
        receiptPrice.setSuffix(moneyFormatter.currencySuffix(currency))
    }

    fun ControllerReceiptInputBinding.updateSubmitEnabled() {
        addReceipt.isEnabled = (buyButton.isChecked || returnButton.isChecked) &&
            receiptPrice.text?.isNotEmpty() == true
    }
}
