package com.solnetro.base.apputil.provider

import java.security.Provider
import javax.net.ssl.SSLContext

/**
 * The TLS provider the mail sender registers: it offers the platform's own TLS implementation
 * under the TLS names JavaMail asks for.
 */
class JSSEProvider : Provider("JSSEProvider", "1.0", "TLS for the mail sender, backed by the platform") {
    init {
        val tls = try {
            SSLContext.getInstance("TLS").provider.getService("SSLContext", "TLS")
        } catch (e: Exception) {
            null
        }
        if (tls != null) {
            put("SSLContext.TLS", tls.className)
            put("Alg.Alias.SSLContext.TLSv1", "TLS")
            put("Alg.Alias.SSLContext.TLSv1.2", "TLS")
        }
    }
}
