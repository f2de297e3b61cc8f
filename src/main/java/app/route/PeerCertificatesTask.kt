/*
 * Reads a connection's peer certificates as X509Certificate values each time it is invoked.
 */
package app.route

import java.security.cert.X509Certificate
import okhttp3.internal.connection.RealConnection

internal class PeerCertificatesTask(
    private val connection: RealConnection
) : () -> List<X509Certificate> {
    override fun invoke(): List<X509Certificate> {
        // Throws if the connection has no handshake or holds a non-X.509 certificate.
        return connection.handshake()!!
            .peerCertificates
            .map { it as X509Certificate }
    }
}
