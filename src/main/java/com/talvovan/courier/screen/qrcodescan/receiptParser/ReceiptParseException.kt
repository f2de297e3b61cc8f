/*
 * Exception that carries only the underlying cause of a failure.
 */
package com.talvovan.courier.screen.qrcodescan.receiptParser

class ReceiptParseException(cause: Throwable) : Exception(cause)
