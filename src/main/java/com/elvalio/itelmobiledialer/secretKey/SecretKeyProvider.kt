package com.elvalio.itelmobiledialer.secretKey

import java.security.MessageDigest

/** Derives the IM database's encryption key from the device's IMEI, so the same device always gets the same key. */
object SecretKeyProvider {

    /** Hex of SHA-256 over the IMEI. */
    @JvmStatic
    fun generateDatabaseKey(imei: String?): String {
        val digest = MessageDigest.getInstance("SHA-256").digest((imei ?: "").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
