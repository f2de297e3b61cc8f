/*
 * Rechecks whether the receipt can be submitted on every change to the price text, by calling the
 * controller's binding extension; the before and after callbacks do nothing.
 */
package app.receipt

import android.text.Editable
import android.text.TextWatcher

class PriceTextWatcher(
    private val controller: ReceiptInputController
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) { /* No op */ }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* No op */ }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        with (controller) {
            binding.updateSubmitEnabled()
        }
    }
}
