package com.talvovan.courier.screen.qrcodescan.receiptParser

import com.talvovan.courier.screen.shopper.domain.Receipt
import java.math.BigDecimal
import java.math.BigInteger
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Parses the text of a Russian fiscal receipt QR code,
 * `t=YYYYMMDDTHHMM[SS]&s=<sum>&fn=<drive>&i=<document>&fp=<sign>&n=<type>`, into a Receipt.QrCode.
 * The keys may come in any order; `n` is not kept. A missing or malformed field throws
 * ReceiptParseException.
 */
class FiscalReceiptParser : ReceiptParser {

    override fun parseReceipt(receiptText: String): Receipt {
        try {
            val fields = receiptText.trim().split('&').associate {
                val pair = it.split('=', limit = 2)
                require(pair.size == 2) { "Not a key=value pair: $it" }
                pair[0] to pair[1]
            }
            fun field(key: String) = requireNotNull(fields[key]) { "No '$key' in $receiptText" }

            val time = field("t")
            val purchaseAt = LocalDateTime.parse(time, if (time.length > 13) withSeconds else withoutSeconds)
            return Receipt.QrCode(
                price = BigDecimal(field("s")),
                purchaseAt = purchaseAt,
                fn = BigInteger(field("fn")),
                fp = BigInteger(field("fp")),
                i = BigInteger(field("i"))
            )
        } catch (e: RuntimeException) {
            throw ReceiptParseException(e)
        }
    }

    private companion object {
        val withSeconds: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")
        val withoutSeconds: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmm")
    }
}
