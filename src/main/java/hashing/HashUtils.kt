package hashing

import java.security.MessageDigest

/**
 * One-way hashes for values that leave the app, such as the user identifier sent to analytics.
 */
object HashUtils {

    /** The SHA-256 of the UTF-8 bytes of value, as lowercase hex. A null value hashes as "". */
    @JvmStatic
    fun hash(value: String?): String {
        val digest = MessageDigest.getInstance("SHA-256").digest((value ?: "").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
