/*
 * Controller helpers: one opens the dialer for a phone number, and the other returns the attached
 * activity or throws.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bluelinelabs.conductor.Controller

/** Launch dialer to call this number. */
@SuppressLint("QueryPermissionsNeeded")
fun Controller.dialNumber(phone: String): Boolean {
  var result = false
  activity?.run {
    // Numbers starting with + or 8 are kept as they are, and others get a + prefix, so 7123
    // becomes +7123.
    val fixedNumber = if (phone.startsWith("+") || phone.startsWith("8")) {
      phone
    } else {
      "+$phone"
    }
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$fixedNumber"))
    if (intent.resolveActivity(packageManager) != null) {
      this@dialNumber.startActivity(intent)
      result = true
    }
  }
  // False if activity is null or no dialer resolves.
  return result
}

fun Controller.requireActivity(): Activity {
  return requireNotNull(activity)
}
