/*
 * parseReceipt turns QR text made of key=value pairs joined by & into a Receipt.QrCode. s becomes
 * a BigDecimal price, t becomes a LocalDateTime with or without seconds, and fn, i and fp become
 * BigIntegers. Key order does not matter. A missing field, or text with no such pairs, raises
 * ReceiptParseException.
 */
package com.talvovan.courier.screen.qrcodescan.receiptParser

import com.talvovan.courier.screen.shopper.domain.Receipt
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal
import java.math.BigInteger
import java.time.LocalDateTime

class FiscalReceiptParserTest {

    private val parser = FiscalReceiptParser()

    @Test
    fun parsesFiscalQrCode() {
        val receipt = parser.parseReceipt("t=20190523T152130&s=1234.56&fn=9289000100297154&i=12345&fp=3816454385&n=1")
            as Receipt.QrCode
        assertEquals(BigDecimal("1234.56"), receipt.price)
        assertEquals(LocalDateTime.of(2019, 5, 23, 15, 21, 30), receipt.purchaseAt)
        assertEquals(BigInteger("9289000100297154"), receipt.fn)
        assertEquals(BigInteger("12345"), receipt.i)
        assertEquals(BigInteger("3816454385"), receipt.fp)
        // minutes-only time, keys in another order
        assertEquals(LocalDateTime.of(2019, 5, 23, 15, 21),
            (parser.parseReceipt("fn=1&i=2&fp=3&s=10&t=20190523T1521") as Receipt.QrCode).purchaseAt)
    }

    @Test(expected = ReceiptParseException::class)
    fun rejectsMissingField() {
        // The fp pair is absent, so parsing must fail.
        parser.parseReceipt("t=20190523T1521&s=10.00&fn=9289000100297154&i=12345")
    }

    @Test(expected = ReceiptParseException::class)
    fun rejectsText() {
        parser.parseReceipt("https://example.com/not-a-receipt")
    }
}
