/*
 * Contract for turning receipt text into a Receipt, or throwing ReceiptParseException.
 */
package com.talvovan.courier.screen.qrcodescan.receiptParser

import com.talvovan.courier.screen.shopper.domain.Receipt

interface ReceiptParser {
    @Throws(ReceiptParseException::class)
    fun parseReceipt(receiptText: String): Receipt
}
