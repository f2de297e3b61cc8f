/*
 * Builds the scan presenter through CurrencyModule's factories with RUB as the currency, and
 * attaches a view that logs every callback into one list. A fiscal QR text must yield a parsed
 * receipt. Any other text must report a parse failure and then open manual entry in the module's
 * currency.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvovan.courier.screen.shopper.domain.Receipt;
import currency.CurrencyModule;
import currency.CurrencyModule_ProvidePresenterFactory;
import currency.CurrencyModule_ProvideReceiptParserFactory;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** QR text → parser → receipt result, as the scanner's own DI wiring builds the presenter. */
public class ReceiptScanPresenterTest {

    /**
     * A shared log of view callbacks in call order: receipts are stored as objects, failures and
     * manual entry as strings.
     */
    private final List<Object> results = new ArrayList<>();

    private ScanPresenter presenter() {
        CurrencyModule module = new CurrencyModule("RUB");
        // The presenter factory is given the parser factory, so the presenter parses with the
        // module's own receipt parser.
        ScanPresenter presenter = new CurrencyModule_ProvidePresenterFactory(module,
                new CurrencyModule_ProvideReceiptParserFactory(module)).get();
        presenter.attachView(new QrCodeScanView() {
            @Override public void onReceiptResult(Receipt receipt) { results.add(receipt); }
            @Override public void onParseFailed() { results.add("failed"); }
            @Override public void openReceiptEntry(String currency) { results.add("manual " + currency); }
        });
        return presenter;
    }

    @Test
    public void fiscalQrBecomesReceipt() {
        presenter().onCodeScanned("t=20240315T1330&s=620.50&fn=9287440300090728&i=12345&fp=3522207165&n=1");
        // The first logged result is cast, so a failure string here would end the test with a
        // ClassCastException.
        Receipt.QrCode receipt = (Receipt.QrCode) results.get(0);
        assertEquals(new BigDecimal("620.50"), receipt.getPrice());
        // As the two asserts show, the s field ends up as the price and the i field as getI.
        assertEquals(BigInteger.valueOf(12345), receipt.getI());
    }

    @Test
    public void otherTextOpensFailureThenManualEntry() {
        ScanPresenter presenter = presenter();
        presenter.onCodeScanned("https://example.com");
        presenter.onManualEntryClicked();
        assertEquals("failed", results.get(0));
        // Manual entry receives the currency the module was built with.
        assertTrue(results.get(1).equals("manual RUB"));
    }
}
