/*
 * Adapts Conscrypt sockets to SocketAdapter, acting only on sockets Conscrypt.isConscrypt
 * recognizes and reporting availability from ConscryptSupport.
 */
package net.ralmero

import app.binding.text.ConscryptSupport
import app.sip.codec.SipPacketCodec
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

/**
 * Conscrypt socket support.
 */
class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override val isAvailable: Boolean
        get() {
            return ConscryptSupport.isSupported
        }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Sockets that are not Conscrypt ones yield null instead of being queried.
        return if (isSupported(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else null
    }

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        if (isSupported(sslSocket)) {
            // Session tickets are switched on together with the protocol list; other sockets are
            // left untouched.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, SipPacketCodec.protocolNames(protocols)
                .toTypedArray())
        }
    }

    companion object
}
