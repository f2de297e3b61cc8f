package currency

/**
 * Scanner screen module: holds the order currency given to the screen (null when the argument is
 * absent).
 */
class CurrencyModule(val currency: String?)
