package com.solnetro.base.apputil.utils

import javax.net.ssl.SSLSession
import net.valtenia.CertificateHostnameVerifier

/** Checks for the HTTP client's TLS connections. */
object IonUtil {

    /** Whether the server's certificate was issued for the host. */
    @JvmStatic
    fun verifyHostname(host: String, session: SSLSession): Boolean =
        CertificateHostnameVerifier.verify(host, session)
}
