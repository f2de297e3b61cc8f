package app.security

import app.net.RequestUtils

/** Encodes secrets (password, push token) before they are sent. */
object Passwords {

    /** Lowercase hex SHA-256 of [value]. */
    @JvmStatic
    fun encode(value: String): String = RequestUtils.sha256Hex(value)
}
