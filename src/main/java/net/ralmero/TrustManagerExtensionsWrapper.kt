/*
 * Makes an okhttp CertificateChainCleaner from Android's X509TrustManagerExtensions, letting the
 * platform validate the chain for a hostname and return it as X509Certificates.
 */
package net.ralmero

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class TrustManagerExtensionsWrapper(private val trustManager: X509TrustManager,
                                             private val extensions: X509TrustManagerExtensions)
    : CertificateChainCleaner() {
    override fun clean(chain: List<Certificate>, hostname: String): List<X509Certificate> {
        try {
            @Suppress("UNCHECKED_CAST")
            val certsArray = (chain as List<X509Certificate>).toTypedArray()
            // The platform check returns the chain it accepted as trusted; "RSA" is passed as the
            // auth type for every chain.
            return extensions.checkServerTrusted(certsArray, "RSA", hostname)
        } catch (ce: CertificateException) {
            val t = SSLPeerUnverifiedException(ce.message)
            t.initCause(ce)
            throw t
        }
    }

    /**
     * Two wrappers are equal when they hold the same trustManager instance; extensions is ignored,
     * and hashCode uses the same identity.
     */
    override fun equals(other: Any?): Boolean = other is TrustManagerExtensionsWrapper
            && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
