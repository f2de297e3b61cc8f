/*
 * Screen for typing a manual receipt amount and marking it as a buy or a return. The submit button
 * is enabled only while an option is checked and the price field has text; this is rechecked on
 * toggles and on every keystroke. Submitting parses the amount, closes this screen and hands the
 * receipt to the target controller.
 */
package app.receipt

import android.os.Bundle
import app.orderscreen.ReceiptListener
import mvp.BaseController
import app.di.AppComponent
import extensions.NavigationIcon
import extensions.setupToolbar
import app.settings.MoneyFormatter
import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.databinding.ControllerReceiptInputBinding
import com.talvovan.courier.screen.shopper.domain.Receipt
import dagger.internal.Preconditions
import java.math.BigDecimal

class ReceiptInputController(args: Bundle):
    BaseController<ControllerReceiptInputBinding>(
        args,
        ControllerReceiptInputBinding::inflate
    ) {
    private val currency: String? by lazy { args.getString("arg_currency") }

    lateinit var moneyFormatter: MoneyFormatter

    /**
     * Takes the money formatter from the app-wide component, failing fast if the component or the
     * formatter is missing.
     */
    init {
        val appComponent = TalvovanApp.appComponent
        Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
        moneyFormatter = appComponent.moneyFormatter()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
    }

    override fun ControllerReceiptInputBinding.onBind() {
        toolbar.setupToolbar(NavigationIcon.BACK)
        updateSubmitEnabled()

        buyButton.addOnCheckedChangeListener { _, _ -> updateSubmitEnabled() }
        returnButton.addOnCheckedChangeListener { _, _ -> updateSubmitEnabled() }
        // Set after the listeners are attached, so this toggle also refreshes the enabled state.
        buyButton.isChecked = true

        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        receiptPrice.addTextChangedListener(PriceTextWatcher(this@ReceiptInputController))
        addReceipt.setOnClickListener {
            // A return is a negative amount; the receipt goes to the target set by the scanner.
            val price = BigDecimal(receiptPrice.text.toString().replace(',', '.'))
            val receipt = Receipt.Manual(if (returnButton.isChecked) price.negate() else price)
            router.popCurrentController()
            (targetController as? ReceiptListener)?.onReceiptAdded(receipt)
        }

        // The currency comes from the screen arguments and is null if that key is absent.
        receiptPrice.setSuffix(moneyFormatter.currencySuffix(currency))
    }

    fun ControllerReceiptInputBinding.updateSubmitEnabled() {
        addReceipt.isEnabled = (buyButton.isChecked || returnButton.isChecked) &&
            receiptPrice.text?.isNotEmpty() == true
    }
}
