package utils

import android.util.Base64

/**
 * Helpers for the billing server's string answers (FileApiHelper's okhttp callback, y0_2).
 * The code does not show how the server encodes an answer to a request sent with encryption on;
 * the format chosen here is the answer's UTF-8 text in Base64 (see the README's billing server).
 */
object ResponseUtils {
    /** The text of an answer sent with encryption on; throws when it is not Base64. */
    @JvmStatic
    fun readFromResourceFile(body: String): String =
        String(Base64.decode(body, Base64.DEFAULT), Charsets.UTF_8)

    /** The failure as the Exception that the listeners take; other throwables are wrapped. */
    @JvmStatic
    fun toException(t: Throwable): Exception = t as? Exception ?: Exception(t)
}
