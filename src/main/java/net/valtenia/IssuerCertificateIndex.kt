/*
 * Finds the CA certificate that signed a given certificate, among a fixed set passed at
 * construction. CAs are grouped by subject name. findIssuer narrows to those whose subject equals
 * the certificate's issuer and returns the first whose public key verifies its signature, or null.
 */
package net.valtenia

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

internal class IssuerCertificateIndex(vararg caCerts: X509Certificate) : CertificateIssuerLookup {

    private val issuersByPrincipal: Map<X500Principal, Set<X509Certificate>> =
        LinkedHashMap<X500Principal, MutableSet<X509Certificate>>().apply {
            for (caCert in caCerts) {
                // Insertion-ordered sets keep the given order, so among CAs with the same name the
                // earliest one that verifies wins, and equal certificates collapse into one.
                getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
            }
        }

    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        return issuersByPrincipal[certificate.issuerX500Principal]
            ?.firstOrNull { potentialIssuer ->
                try {
                    certificate.verify(potentialIssuer.publicKey)
                    true
                } catch (e: Exception) {
                    false
                }
            }
    }

    override fun equals(other: Any?) =
        other === this || other is IssuerCertificateIndex && other.issuersByPrincipal == issuersByPrincipal

    override fun hashCode() = issuersByPrincipal.hashCode()
}
