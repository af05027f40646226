package net.ralmero

import javax.net.ssl.SSLSocket

/**
 * Delegate to the socket adapter created once [StringConsumer.matchesSocket] matches the socket.
 *
 * @property factory The factory used to determine if a socket can be used.
 */
class DelegatingSocketAdapter(
    private val factory: StringConsumer) :
    SocketAdapter {

    override val isAvailable: Boolean
        get() = true

    /**
     * Created by the first socket that matches the factory. After that it is used for every
     * socket.
     */
    private var delegate: SocketAdapter? = null

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return factory.matchesSocket(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Returns null until a matching socket has been seen.
        return getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureProtocols(
        sslSocket: SSLSocket, hostname: String?, protocols: List<*>
    ) {
        getDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }

    /**
     * Synchronized so concurrent first calls create only one delegate.
     */
    @Synchronized
    private fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && factory.matchesSocket(sslSocket)) {
            delegate = factory.create(sslSocket)
        }

        return delegate
    }
}
