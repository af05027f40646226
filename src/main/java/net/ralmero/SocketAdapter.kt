package net.ralmero

import javax.net.ssl.SSLSocket

/**
 * Applies the TLS settings of one provider (platform, Conscrypt, BouncyCastle) to its sockets:
 * the ALPN protocols to offer and the protocol that was chosen.
 */
interface SocketAdapter {
    /** Whether this provider is present on the device. */
    val isAvailable: Boolean

    /** Whether the socket belongs to this provider. */
    fun isSupported(sslSocket: SSLSocket): Boolean

    /** The ALPN protocol the handshake chose, or null. */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /** Offers the protocols (and the host name) in the socket's handshake. */
    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<*>)
}
