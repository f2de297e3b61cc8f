/*
 * Supplies the scan screen's ReceiptParser, which is always a new FiscalReceiptParser whatever
 * currency the module holds.
 */
package currency;

import com.talvovan.courier.screen.qrcodescan.receiptParser.FiscalReceiptParser;
import com.talvovan.courier.screen.qrcodescan.receiptParser.ReceiptParser;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Receipt parser binding of the scanner screen: each get() builds a new fiscal-QR parser.
 */
public final class CurrencyModule_ProvideReceiptParserFactory implements Provider<ReceiptParser> {
    public final CurrencyModule module;

    public CurrencyModule_ProvideReceiptParserFactory(CurrencyModule module) {
        this.module = module;
    }

    @Override
    public ReceiptParser get() {
        // A factory built with a null module throws NullPointerException on get() instead of
        // returning a parser.
        Objects.requireNonNull(module);
        return new FiscalReceiptParser();
    }
}
