/*
 * Adapts BouncyCastle JSSE sockets to SocketAdapter. Availability comes from BouncyCastleSupport,
 * and the negotiated application protocol is read from BCSSLSocket. Protocol configuration runs
 * only when isSupported accepts the socket.
 */
package net.ralmero

import app.binding.text.BouncyCastleSupport
import app.sip.codec.SipPacketCodec
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

/**
 * BouncyCastle JSSE support.
 */
class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return false
    }

    override val isAvailable: Boolean
        get() = BouncyCastleSupport.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol
        // Null and an empty string both mean no protocol was agreed and are returned as null.
        return if (applicationProtocol == null || applicationProtocol == "") {
            null
        } else applicationProtocol

    }

    override fun configureProtocols(
        sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        if (isSupported(sslSocket)) {
            val bcSocket = sslSocket as BCSSLSocket


            val parameters = bcSocket.parameters

            parameters.applicationProtocols = SipPacketCodec.protocolNames(protocols)
                .toTypedArray()

            // Parameters are fetched, edited and assigned back; the assignment is what applies the
            // new protocol list to the socket.
            bcSocket.parameters = parameters
        }
    }

    companion object

}
