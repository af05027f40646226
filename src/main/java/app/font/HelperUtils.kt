package app.font

import android.net.Uri
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import com.elvalio.api.fileApi.FileApiHelper
import com.elvalio.logger.Timber

import app.transfer.TransferHelper
import org.json.JSONObject
import ucslog.UcsLog
import java.util.HashMap

object HelperUtils {

/**
 * Packs two Float values into a single Long with `f1` stored in the high 32 bits and `f2` stored in the low 32 bits.
 *
 * @param f1 Value to be stored in the high 32 bits.
 * @param f2 Value to be stored in the low 32 bits.
 * @return A Long where the raw IEEE 754 bit representation of `f1` occupies the high 32 bits and the raw representation of `f2` occupies the low 32 bits.
 */
fun packFloats(f1: Float, f2: Float): Long {
    // The low half is masked because a negative float's bits would otherwise sign-extend into the
    // high half. For example, packFloats(1f, -1f) = 0x3F800000_BF800000.
    val high = java.lang.Float.floatToRawIntBits(f1).toLong() shl 32
    val low  = java.lang.Float.floatToRawIntBits(f2).toLong() and 0xFFFFFFFFL
    return high or low
}

/**
 * Logs an error using the provided tag and message and returns a UcsException containing the given code and message.
 *
 * @param tag Optional tag to associate with the log entry.
 * @param msg Message to log.
 * @param args Optional format arguments used to format the message.
 * @param time Value used as the exception error code.
 * @return A UcsException with the given code and message.
 */
@JvmStatic
fun createUcsException(tag: String?, msg: String?, args: Array<out Any>?, time: Long, message: String?): UcsException {
    // The exception is only logged and returned here, so callers must throw it themselves.
    UcsLog.logError(tag, msg, args)
    return UcsException(time, message)
}

// Reads a big-endian Int from four bytes starting at `start`.
fun readInt(start: Int, data: ByteArray): Int {
    // The top byte needs no mask because shl 24 drops its sign-extension bits. The other bytes are
    // masked so a negative byte cannot set higher bits. For example, 12 34 56 78 gives 0x12345678.
    // start + 3 must be inside data.
    return (data[start].toInt() shl 24) or
            ((data[start+1].toInt() and 0xFF) shl 16) or
            ((data[start+2].toInt() and 0xFF) shl 8) or
            (data[start+3].toInt() and 0xFF)
}

/**
 * Fetches a nonce value from the given URL using a synchronous HTTP string request and the provided parameters and headers.
 *
 * @param url The endpoint to request the nonce from.
 * @param params Request parameters to include with the HTTP request.
 * @param headers HTTP headers to include with the request.
 * @return The nonce string extracted from the response JSON under the key "nonce", or an empty string if the request or parsing fails.
 */
@JvmStatic
fun fetchNonce(url: String?, params: Map<String, String>?, headers: HashMap<String, String>?): String {
    return try {
        FileApiHelper.getInstance()
        val nonceResponse =
            FileApiHelper.makeSynchronizedStringRequest(url!!, params, HashMap<String, String?>(headers!!))
        // A missing "nonce" key throws JSONException, and a null url or headers a
        // NullPointerException; either ends in the empty-string result below.
        JSONObject(nonceResponse).getString("nonce")
    } catch (e: java.lang.Exception) {
        Timber.tag("NONCE")
            .logException(TransferHelper.toUserFriendlyException(e), "Exception")
        ""
    }
}

/**
 * Checks whether the given URI refers to an Android MediaStore entry.
 *
 * @param uri the URI to check, may be null.
 * @return `true` if the URI has the "content" scheme with the "media" authority, `false` otherwise.
 */
fun isMediaStoreUri(uri: Uri?): Boolean {
    // Putting the literal first makes a null scheme or authority compare as false.
    return uri != null
            && "content" == uri.scheme
            && "media" == uri.authority
}

// Writes `value` as a big-endian Int into four bytes starting at `start`.
fun writeInt(start: Int, value: Int, data: ByteArray) {
    // toByte keeps the low 8 bits of each shift, which mirrors readInt. For example, 0x12345678
    // writes 12 34 56 78, and readInt at the same start returns the value.
    data[start] = (value ushr 24).toByte()
    data[start + 1] = (value ushr 16).toByte()
    data[start + 2] = (value ushr 8).toByte()
    data[start + 3] = value.toByte()
}

}
