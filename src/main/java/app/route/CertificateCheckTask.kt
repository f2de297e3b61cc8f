/*
 * Wraps certificate-chain cleaning as a no-argument function: invoking it cleans the handshake's
 * peer certificates against the address's URL host.
 */
package app.route

import java.security.cert.Certificate
import okhttp3.Address
import okhttp3.Handshake
import okhttp3.internal.tls.CertificateChainCleaner

internal class CertificateCheckTask(
    private val certificateChainCleaner: CertificateChainCleaner?,
    private val handshake: Handshake,
    private val address: Address
) : () -> List<Certificate> {
    override fun invoke(): List<Certificate> {
        // Throws NullPointerException if no cleaner was supplied.
        return certificateChainCleaner!!.clean(
            handshake.peerCertificates,
            address.url.host
        )
    }
}
