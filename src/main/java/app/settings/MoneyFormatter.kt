/*
 * Formats amounts with a currency, defaulting to the ru-RU locale, and resolves currency codes to
 * java.util.Currency with a rouble fallback.
 */
package app.settings

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats money for the receipts and order screens. The currency is an ISO code; a missing or
 * unknown code falls back to roubles, as the currency adapter does.
 */
class MoneyFormatter @JvmOverloads constructor(private val locale: Locale = Locale("ru", "RU")) {

    /**
     * A new NumberFormat is made on each call, so calls share no formatter state.
     */
    fun format(value: BigDecimal, currency: String?): CharSequence =
        NumberFormat.getCurrencyInstance(locale).apply { this.currency = currencyOf(currency) }.format(value)

    /** The currency's symbol, shown after an amount typed by hand. */
    fun currencySuffix(currency: String?): String = currencyOf(currency).getSymbol(locale)

    /**
     * null, an empty code and codes that Currency.getInstance rejects, such as "XYZ", all give
     * RUB.
     */
    private fun currencyOf(code: String?): Currency =
        code?.takeIf { it.isNotEmpty() }?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
            ?: Currency.getInstance("RUB")
}
