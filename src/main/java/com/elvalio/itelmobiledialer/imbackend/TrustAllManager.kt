/*
 * Implements X509TrustManager by passing client and server certificate checks to the platform's
 * default X509 trust manager, so these methods throw whenever that manager rejects a chain.
 */
package com.elvalio.itelmobiledialer.imbackend

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@Suppress("CustomX509TrustManager")
class TrustAllManager : X509TrustManager {
    // Certificates are checked by the platform's default trust manager
    private val defaultTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // A null KeyStore makes the factory load the system's default trust store; first()
            // throws if no X509TrustManager is returned.
            init(null as KeyStore?)
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(certs, authType)
    }
    override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(certs, authType)
    }
    /**
     * Reports no accepted issuers, whatever the delegate would list.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
