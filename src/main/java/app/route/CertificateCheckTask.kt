package app.route

import java.security.cert.Certificate
import sl.Address
import sl.CertificatePinner
import sl.Handshake

internal class CertificateCheckTask(
    private val connectionPool: CertificatePinner,
    private val handshake: Handshake,
    private val address: Address
) : () -> List<Certificate> {
    override fun invoke(): List<Certificate> {
        // Throws if certificateChainCleaner is null; the peer chain is cleaned against the address
        // host.
        return connectionPool.certificateChainCleaner!!.clean(
            handshake.peerCertificates,
            address.url.host
        )
    }
}
