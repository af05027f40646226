package app.font

import android.net.Uri
import androidx.compose.foundation.text.input.f_2
import androidx.compose.foundation.text.input.internal.l_2
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.text.d0_2
import androidx.compose.ui.text.j0_2
import androidx.work.impl.model.e
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import com.elvalio.api.fileApi.FileApiHelper
import com.elvalio.logger.Timber

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.t_2
import app.transfer.DIDForwardCallback
import app.transfer.TransferHelper
import org.json.JSONObject
import textedit.TextEditOperation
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

/**
 * Reports a text change to the callback.
 *
 * If `changes` holds more than one change, the whole old and new texts are reported.
 * If it holds exactly one change, the changed ranges are reported unless both ranges are collapsed.
 * If `changes` contains no items, no callback is invoked.
 */
fun sendTextChange(
    callback: DIDForwardCallback,
    oldValue: f_2,
    newValue: f_2,
    changes: e,
    notifyFontSwitch: Boolean
) {
    val vector = changes.b as MutableVector<*>
    val size = vector.size
    // Several changes become one operation at pos 0 with quickCommit false, whatever
    // notifyFontSwitch is.
    if (size > 1) {
        callback.add(
            TextEditOperation(
                pos = 0,
                doc = oldValue.a.toString(),
                oldDoc = newValue.a.toString(),
                oldCursorPosition = oldValue.b,
                cursorPosition = newValue.b,
                quickCommit = false
            )
        )
    } else if (size == 1) {
        val change = vector[0] as l_2
        val originalRange = d0_2.b(change.c, change.d)
        val replacedRange = ((changes.b as MutableVector<*>)[0] as l_2).let {
            d0_2.b(it.a, it.b)
        }

        if (!j0_2.c(originalRange) || !j0_2.c(replacedRange)) {
            // Only this single-change path passes notifyFontSwitch on as quickCommit.
            callback.add(
                TextEditOperation(
                    pos = j0_2.f(originalRange),
                    doc = d0_2.m(originalRange, oldValue),
                    oldDoc = d0_2.m(replacedRange, newValue),
                    oldCursorPosition = oldValue.b,
                    cursorPosition = newValue.b,
                    quickCommit = notifyFontSwitch
                )
            )
        }
    }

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

/**
 * Runs `block` with `receiver` and `scope`, then completes `scope` with its result.
 *
 * Returns COROUTINE_SUSPENDED when the block suspends or the scope is still waiting for children;
 * rethrows the failure when the scope completed exceptionally.
 */
fun invokeAndComplete(scope: q_2, receiver: q_2, block: Function2<Any?, Any?, Any?>): Any? {
    val result: Any? = try {
        block.invoke(receiver, scope)
    } catch (e: Throwable) {
        // A throw from block is wrapped in t_2, so it goes through scope.Z like a result instead
        // of escaping.
        t_2(e, false)
    }
    // A suspension is returned before scope.Z, so the scope is not completed at that point.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = scope.Z(result)
    if (state === kotlinx.coroutines.d0_2.e_2) {
        return COROUTINE_SUSPENDED
    }
    // This rethrows the stored throwable, including one captured at the catch above.
    if (state is t_2) {
        throw state.a
    }
    return kotlinx.coroutines.d0_2.J(state)
}
}
