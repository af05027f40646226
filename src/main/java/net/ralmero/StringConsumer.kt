package net.ralmero

import javax.net.ssl.SSLSocket

/** Recognises the sockets of one provider and makes the adapter for them (see DelegatingSocketAdapter). */
interface StringConsumer {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun create(sslSocket: SSLSocket): SocketAdapter
}
