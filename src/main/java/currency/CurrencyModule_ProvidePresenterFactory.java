/*
 * Supplies the scan screen's presenter, combining a new parser from its provider with the currency
 * held by CurrencyModule.
 */
package currency;

import app.ui.listeners.ReceiptScanPresenter;
import app.ui.listeners.ScanPresenter;
import com.talvovan.courier.screen.qrcodescan.receiptParser.ReceiptParser;

import javax.inject.Provider;

/**
 * Scanner presenter binding: each get() builds a presenter with the parser from its provider and
 * the module's currency ("" when the screen got none).
 */
public final class CurrencyModule_ProvidePresenterFactory implements Provider<ScanPresenter> {
    public final CurrencyModule module;
    public final Provider<ReceiptParser> receiptParserProvider;

    public CurrencyModule_ProvidePresenterFactory(CurrencyModule module, Provider<ReceiptParser> receiptParserProvider) {
        this.module = module;
        this.receiptParserProvider = receiptParserProvider;
    }

    @Override
    public ScanPresenter get() {
        String currency = module.getCurrency();
        // The presenter never receives null: CurrencyModule(null) gives "", while
        // CurrencyModule("EUR") passes "EUR" unchanged.
        return new ReceiptScanPresenter(receiptParserProvider.get(), currency == null ? "" : currency);
    }
}
