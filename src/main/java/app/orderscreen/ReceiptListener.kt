/*
 * Callback contract: implementers are handed each Receipt through onReceiptAdded.
 */
package app.orderscreen

import com.talvovan.courier.screen.shopper.domain.Receipt

interface ReceiptListener {
    fun onReceiptAdded(receipt: Receipt)
}
