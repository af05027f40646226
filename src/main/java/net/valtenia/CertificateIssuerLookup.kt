package net.valtenia

import java.security.cert.X509Certificate

/** Finds the CA certificate that signed a certificate, among the trusted roots it holds. */
internal interface CertificateIssuerLookup {
    /** The trusted certificate whose subject is the certificate's issuer and whose key verifies it, or null. */
    fun findIssuer(certificate: X509Certificate): X509Certificate?
}
