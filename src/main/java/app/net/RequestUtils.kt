package app.net

import java.security.MessageDigest
import java.util.Collections
import sl.e0_2
import sl.x_2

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
  fun e0_2.withAuthToken(token: String): e0_2 {
    var newTags: MutableMap<Class<*>, Any> = LinkedHashMap()
    val url = this.b
    val method = this.c_4
    val body = this.e
    if (this.f.isNotEmpty()) {
      newTags = this.f.toMutableMap()
    }
    val headerBuilder = this.d.f()
    x_2.b.a("X-Auth-Token")
    x_2.b.b(token, "X-Auth-Token")
    headerBuilder.f("X-Auth-Token")
    headerBuilder.c("X-Auth-Token", token)
    checkNotNull(url) { "url == null" }
    // No tags yields emptyMap(); otherwise an unmodifiable copy, so later changes to newTags can't
    // reach the new request.
    val tags: Map<Class<*>, Any> = if (newTags.isEmpty()) {
      emptyMap()
    } else {
      Collections.unmodifiableMap(LinkedHashMap(newTags))
    }
    return e0_2(url, method, headerBuilder.d(), body, tags)
  }

  @JvmField
  val HEX_DIGITS =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
}
