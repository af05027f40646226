package com.solnetro.base.apputil.utils

import com.elvalio.itelmobiledialer.types.DashboardType
import java.security.MessageDigest

/** Names of dashboard types as stored in the preferences, and the hashed password of API calls. */
object DashboardUtil {

    /** The lowercase hex MD5 of nonce + data + secret, as the billing API checks it. */
    @JvmStatic
    fun createMD5Password(nonce: String?, data: String?, secret: String?): String =
        MessageDigest.getInstance("MD5").digest((nonce + data + secret).toByteArray())
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }

    @JvmStatic
    fun getDashboardName(type: DashboardType): String = type.name

    /** The type stored under the name, or null for a name no type has. */
    @JvmStatic
    fun getDashboardTypeByName(name: String): DashboardType? =
        DashboardType.values().firstOrNull { it.name == name }
}
