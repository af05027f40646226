/*
 * Configures and reads application protocols through the platform's own SSLSocket API, usable only
 * on Dalvik at API 29 or later. configureProtocols prepares the socket with SocketCompat, writes
 * the protocol names into its SSLParameters and sets them back.
 */
package net.ralmero

import android.net.ssl.SSLSockets
import android.os.Build
import app.binding.text.SocketCompat
import app.sip.codec.SipPacketCodec
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * Native Android socket support (API 29 and above).
 */
class PlatformSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return android.net.ssl.SSLSockets.isSupportedSocket(sslSocket)
    }

    override val isAvailable: Boolean
        get() = SipPacketCodec.isDalvik && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val applicationProtocol = sslSocket.applicationProtocol
        // Under the JSSE contract null means not yet negotiated and an empty string means none was
        // used; both are returned as null.
        return if (applicationProtocol == null || applicationProtocol == "") {
            null
        } else applicationProtocol
    }

    override fun configureProtocols(
        sslSocket: SSLSocket, hostname: String?, protocols: List<*>
    ) {
        try {
            SocketCompat.prepare(sslSocket)
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = SipPacketCodec.protocolNames(protocols)
                .toTypedArray()
            sslSocket.setSSLParameters(sslParameters)
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }
}
