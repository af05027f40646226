/*
 * Checks that a TLS peer certificate was issued for the requested host, acting as a
 * HostnameVerifier. verify accepts only ASCII host names and checks the first peer certificate.
 * matchesHost then compares IP literals with iPAddress subject alternative names, and other hosts
 * with dNSName entries, allowing one leftmost wildcard label. Only subject alternative names are
 * consulted, never the subject name.
 */
package net.valtenia

import app.threading.CollectionUtils
import app.picker.NetworkDialogUtils
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import okio.utf8Size

object CertificateHostnameVerifier : HostnameVerifier {
    /**
     * Each entry is a list holding the type code first and the value second. Entries of other
     * types are dropped, and a parse failure yields an empty list, so the host then fails to
     * match.
     */
    private fun X509Certificate.getSubjectAltNames(type: Int): List<String> {
        return try {
            subjectAlternativeNames
                .orEmpty()
                .filter { it != null && it.size >= 2 && it[0] == type }
                .mapNotNull { it[1] as String? }
        } catch (e: CertificateParsingException) {
            emptyList()
        }
    }

    /**
     * A string is pure ASCII exactly when its UTF-16 length equals its UTF-8 byte count. For
     * example, "café" has length 4 but 5 bytes, so it is returned unchanged.
     */
    private fun String.lowercaseIfAscii(): String =
        if (length == utf8Size().toInt()) lowercase(Locale.US) else this

    private fun X509Certificate.matchesHost(host: String): Boolean {
        return when {
            host.matches(CollectionUtils.ipAddressRegex) -> NetworkDialogUtils.canonicalizeHost(host)
                .let {
                    // 7 is the iPAddress entry type of a subject alternative name
                    getSubjectAltNames(7)
                        .any { canonicalSubjectHost -> it == NetworkDialogUtils.canonicalizeHost(canonicalSubjectHost) }
                }

            else -> host.lowercaseIfAscii()
                .let {
                    // 2 is the dNSName entry type of a subject alternative name
                    getSubjectAltNames(2)
                        .any { subjectAltName ->
                            if (it.isEmpty() || it.startsWith(".") || it.endsWith("..") ||
                                subjectAltName.isEmpty() || subjectAltName.startsWith(".") ||
                                subjectAltName.endsWith("..")
                            ) {
                                return@any false
                            }
                            // Both sides get a trailing dot, so "example.com" and "example.com."
                            // compare equal.
                            val absoluteHost = if (!it.endsWith(".")) "$it." else it
                            val absolutePattern =
                                (if (!subjectAltName.endsWith(".")) "$subjectAltName." else subjectAltName)
                                    .lowercaseIfAscii()

                            when {
                                "*" !in absolutePattern -> absoluteHost == absolutePattern
                                !absolutePattern.startsWith("*.") || absolutePattern.indexOf('*', 1) != -1 ||
                                    absoluteHost.length < absolutePattern.length || absolutePattern == "*." -> false
                                else -> {
                                    // The wildcard may only stand for a single leading label
                                    val suffix = absolutePattern.substring(1)
                                    if (!absoluteHost.endsWith(suffix)) {
                                        false
                                    } else {
                                        val suffixStart = absoluteHost.length - suffix.length
                                        suffixStart <= 0 || absoluteHost.lastIndexOf('.', suffixStart - 1) == -1
                                    }
                                }
                            }
                        }
                }
        }
    }

    override fun verify(host: String, sslSession: SSLSession): Boolean {
        // Only ASCII host names are verified
        return host
            .takeIf { it.length == it.utf8Size().toInt() }
            ?.let { asciiHost ->
                try {
                    return@let (sslSession.peerCertificates[0] as X509Certificate).matchesHost(asciiHost)
                } catch (e: SSLException) {
                }
                // peerCertificates throws SSLPeerUnverifiedException, a kind of SSLException, when
                // the peer is unverified, and that case ends here as false.
                return@let false
            } ?: false
    }
}
