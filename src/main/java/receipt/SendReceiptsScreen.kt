/*
 * Shows a bottom sheet of the receipts passed in its arguments, one inflated row per receipt with
 * a header, price, type label and delete button, followed by a money summary. The summary lists
 * the sum of all receipt prices, the order's hold when there is one, and the gap between that hold
 * and the sum. Amounts go through the money formatter taken from the app component at
 * construction, using the currency argument. updateReceipts redraws only the summary from the
 * current receipts list, so the receipt rows are built once, in onDialogBound.
 */
package receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.talvovan.courier.TalvovanApp
import com.talvovan.courier.R
import com.talvovan.courier.databinding.DialogSendReceiptsBinding
import com.talvovan.courier.databinding.ItemReceiptBinding
import com.talvovan.courier.screen.shopper.domain.OrderTotal
import com.talvovan.courier.screen.shopper.domain.Receipt
import dagger.internal.Preconditions

import ui.bottomsheet.BaseBottomSheetController
import databinding.ReceiptOrderDetailBinding
import databinding.ReceiptOrderTotalBinding
import app.di.AppComponent
import app.ui.listeners.ActionClickListener
import app.settings.MoneyFormatter
import app.ui.util.getStringOrEmpty
import app.ui.context

import java.math.BigDecimal
import java.util.Objects

class SendReceiptsScreen(args: Bundle) : BaseBottomSheetController<DialogSendReceiptsBinding>(args, DialogSendReceiptsBinding::inflate) {

    /**
     * Read on first access; a missing value or one that is not an ArrayList fails with the key as
     * the message.
     */
    val receipts by lazy { requireNotNull(args.get(ARG_RECEIPTS) as? ArrayList<Receipt>) { ARG_RECEIPTS } }
    private val orderTotal by lazy { requireNotNull(args.get(ARG_ORDER_TOTAL) as? OrderTotal) { ARG_ORDER_TOTAL } }
    /**
     * May be null and is handed to the formatter as is.
     */
    private val currency by lazy { args.getString(ARG_CURRENCY) }

    lateinit var moneyFormatter: MoneyFormatter

    /**
     * Runs at construction, so a missing app component or a null formatter fails at once rather
     * than at the first format call.
     */
    init {
        val appComponent = TalvovanApp.appComponent
        Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
        moneyFormatter = Objects.requireNonNull(appComponent.moneyFormatter(), "Cannot return null from a non-@Nullable component method")
    }

    override fun onDialogBound(binding: DialogSendReceiptsBinding) = with(binding) {

        receipts.forEach { receipt ->
            ItemReceiptBinding.inflate(LayoutInflater.from(binding.context), receiptsContainer, false).apply {
                // Only the top padding is replaced with margin_n; the other three sides keep the
                // layout's values.
                val defaultMargin = binding.context.resources.getDimensionPixelSize(R.dimen.margin_n)
                root.setPadding(root.paddingLeft, defaultMargin, root.paddingRight, root.paddingBottom)
                // Both branches fill the same three views; a manual receipt's header takes no
                // format argument, while a QR code receipt's header is formatted with its own
                // value.
                when (receipt) {
                    is Receipt.Manual -> {
                        receiptHeader.text = binding.context.getString(R.string.send_receipt__manual_receipt_header)
                        receiptPrice.text = formatMoney(receipt.price)
                        receiptType.text = binding.context.getString(R.string.send_receipt__manual)
                    }
                    is Receipt.QrCode -> {
                        receiptHeader.text = binding.context.getString(
                            R.string.send_receipt__receipt_header,
                            receipt.i
                        )
                        receiptType.text = binding.context.getString(R.string.send_receipt__qr_code)
                        receiptPrice.text = formatMoney(receipt.price)
                    }
                }
                // Each delete button gets its own listener holding the receipt of that row.
                delete.setOnClickListener(ActionClickListener(this@SendReceiptsScreen, receipt))
                receiptsContainer.addView(root)
            }
        }
        renderSummary()

        orderCollected.setOnClickListener(SendReceiptsClickListener(this@SendReceiptsScreen, 1))
        close.setOnClickListener(SendReceiptsClickListener(this@SendReceiptsScreen, 2))
        addReceipt.setOnClickListener(SendReceiptsClickListener(this@SendReceiptsScreen, 0))
    }

    /**
     * Clearing first lets this run again through updateReceipts without stacking duplicate rows;
     * rows are added as total, then hold, then difference.
     */
    private fun DialogSendReceiptsBinding.renderSummary() {

        priceInfoContainer.removeAllViews()

        ReceiptOrderTotalBinding.inflate(
            LayoutInflater.from(context),
            priceInfoContainer,
            false)
            .apply {
                orderTotal.setText(R.string.send_receipt__total)
                orderTotalPrice.text = formatMoney(receiptsTotal)
                // The corrected price view is hidden, so the total row shows a single amount.
                orderTotalCorrectPrice.visibility = View.GONE
                priceInfoContainer.addView(root)
            }

        // With no hold, neither the hold row nor the difference row is added.
        orderTotal.hold?.let {
            priceInfoContainer.addView(
                createSummaryRow(
                    getStringOrEmpty(this@SendReceiptsScreen, R.string.send_receipt__hold),
                    formatMoney(it)))
        }

        // Difference is hold minus the receipts total, shown without sign; for example hold 1000
        // and receipts 1200 give -200, shown as 200 under the negative label, while hold 1000 and
        // receipts 800 give 200 under the plain label, and zero also uses the plain label.
        orderTotal.hold?.subtract(receiptsTotal)
            ?.let {  value ->
                val labelResId = when {
                    value < BigDecimal.ZERO -> R.string.send_receipt__overweight_negative
                    else -> R.string.send_receipt__overweight
                }
                priceInfoContainer.addView(
                    createSummaryRow(
                        getStringOrEmpty(this@SendReceiptsScreen, labelResId),
                        formatMoney(value.abs())))
            }
    }

    /** Redraws the summary after the receipt list changed. */
    fun updateReceipts(binding: DialogSendReceiptsBinding) = binding.renderSummary()

    /**
     * Inflated unattached to the container; the caller adds the returned root.
     */
    private fun DialogSendReceiptsBinding.createSummaryRow(label: String, value: String): View {
        return ReceiptOrderDetailBinding.inflate(LayoutInflater.from(context), priceInfoContainer, false)
            .apply {
                this.label.text = label
                this.value.text = value
            }
            .root
    }

    private fun formatMoney(value: BigDecimal): String {
        return moneyFormatter.format(value, currency).toString()
    }

    /**
     * Recomputed on every read by adding each receipt's price to zero, so an empty list gives
     * zero.
     */
    private val receiptsTotal: BigDecimal
        get() = receipts.fold(BigDecimal.ZERO) { acc, receipt ->
            acc + when(receipt) {
                is Receipt.Manual -> receipt.price
                is Receipt.QrCode -> receipt.price
            }
        }

    interface Listener {
        fun onAddReceipt()
        fun onOrderCollected()
        fun onReceiptRemoved(receiptId: String)
    }

    /**
     * Bundle keys read by the lazy properties; the bundle passed in must use these same keys.
     */
    companion object {
        private const val ARG_RECEIPTS = "arg_receipts"
        private const val ARG_ORDER_TOTAL = "arg_order_total"
        private const val ARG_CURRENCY = "arg_currency"
    }
}
