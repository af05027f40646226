package app.binding.text

import android.net.ssl.SSLSockets
import javax.net.ssl.SSLSocket

/** Platform socket settings made before the handshake (Android 10 and above). */
object SocketCompat {
    /** Turns session tickets on for a socket of the platform's provider. */
    @JvmStatic
    fun prepare(sslSocket: SSLSocket) {
        if (SSLSockets.isSupportedSocket(sslSocket)) {
            SSLSockets.setUseSessionTickets(sslSocket, true)
        }
    }
}
