package extensions

import android.util.Patterns

/** True for a string that looks like a dialable phone number. */
fun isValidPhone(phone: String): Boolean = phone.isNotBlank() && Patterns.PHONE.matcher(phone).matches()
