package app.net

import java.security.MessageDigest
import okhttp3.Request

object RequestUtils {

  /** Returns the lowercase hex SHA-256 of [string], or an empty string if hashing fails. */
  @JvmStatic
  fun sha256Hex(string: String): String {
    return try {
      val md = MessageDigest.getInstance("SHA-256")
      // Kotlin's toByteArray encodes as UTF-8.
      val bytes = md.digest(string.toByteArray())

      // Bytes to lowercase hex, two chars per byte
      val hexChars = CharArray(bytes.size shl 1)
      var i = 0
      for (b in bytes) {
        // High nibble first, e.g. byte 0xAB gives 'a' then 'b'. Masking before the shift ignores
        // sign extension of negative bytes.
        hexChars[i++] = HEX_DIGITS[(b.toInt() and 0xF0).ushr(4)]
        hexChars[i++] = HEX_DIGITS[b.toInt() and 0x0F]
      }
      String(hexChars)
    } catch (e: Exception) {
      ""
    }
  }

  /** Returns a copy of this request with the X-Auth-Token header set to [token]. */
  @JvmStatic
  fun Request.withAuthToken(token: String): Request {
    // The url, method, body and tags carry over; the header replaces any earlier X-Auth-Token.
    return newBuilder().header("X-Auth-Token", token).build()
  }

  @JvmField
  val HEX_DIGITS =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
}
