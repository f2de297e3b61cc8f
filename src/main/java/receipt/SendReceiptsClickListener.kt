/*
 * One listener class serves all three buttons, told apart by the kind given at construction. Any
 * kind other than 0 or 1 just closes the sheet.
 */
package receipt

import android.view.View

/**
 * Buttons of the receipts sheet, by kind: 0 add a receipt (listener.onAddReceipt), 1 order
 * collected (listener.onOrderCollected), 2 close. The sheet closes first, then the listener is called.
 */
internal class SendReceiptsClickListener(
    private val screen: SendReceiptsScreen,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> screen.closeSheet(AddReceiptClickHandler(screen))
            1 -> screen.closeSheet(OrderCollectedClickHandler(screen))
            else -> screen.closeSheet()
        }
    }
}
