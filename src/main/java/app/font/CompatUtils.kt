@file:JvmName("CompatUtils")

package app.font

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import app.util3.AppUtils2
import com.hbb20.CountryCodePicker
import com.elvalio.logger.Timber
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

var count:Int = 0

/**
 * Groups two Int components into a Long: high as the most-significant 32 bits
 * and low as the least-significant 32 bits.
 *
 * @param high integer to place in the high 32 bits
 * @param low integer to place in the low 32 bits
 * @return packed Long value with `high` in bits 63..32 and `low` in bits 31..0
 */
fun pack(high: Int, low: Int): Long {
    // The mask stops sign extension; without it a negative low would fill the high half with ones.
    // For example, pack(1, -1) = 0x00000001_FFFFFFFF.
    val hi = high.toLong() and 0xFFFFFFFFL
    val lo = low.toLong() and 0xFFFFFFFFL
    return (hi shl 32) or lo
}

fun getStackTrace(exception: java.lang.Exception, builder: StringBuilder): String {
    return com.google.android.gms.internal.mlkit_vision_face.a_2.appendStackTrace(exception, builder)
}

/**
 * Builds a query string from the given key-value map by encoding each value as UTF-8
 * and joining pairs with '=' and entries with '&'. Each key/value is logged for debugging purposes.
 *
 * @return A query string containing all key-value pairs joined by '=' and '&'.
 */
@Throws(UnsupportedEncodingException::class)
fun buildQuery(map: HashMap<String, String>): String{
    val sb = StringBuilder()
    var first = true
    for (key in map.keys) {
        Timber.tag("IntCallInterceptor").log("key: $key value: ${map[key]}")
        // A separator goes before every pair except the first. Keys are not encoded, and
        // URLEncoder turns a space into '+'. For example, {a=1, b="x y"} gives "a=1&b=x+y", in
        // HashMap iteration order.
        if (!first) sb.append('&')
        first = false
        sb.append(key).append('=')
            .append(URLEncoder.encode(map[key], "UTF-8"))
    }
    return sb.toString()
}

/**
 * Halves both 32-bit components packed in the 64-bit value, using an arithmetic
 * (sign-preserving) shift on each half.
 *
 * @param value The packed value whose two halves are halved.
 * @return A Long with each 32-bit half shifted right by one.
 */
fun rotateBits(value: Long): Long {
    // Shifting left by 32 moves the low half to the top, and the arithmetic shift by 33 halves it
    // and keeps its sign. For example, pack(4, -4) becomes pack(2, -2); an odd negative rounds
    // down, so -3 becomes -2.
    val res1 = ((value shl 32) shr 33) and 0xFFFFFFFFL
    val res2 = (value shr 33) shl 32
    return res1 or res2
}

/**
 * Returns the set obtained from android.text.EmojiConsistency.getEmojiConsistencySet().
 *
 * If reflection fails or the result is null, the method returns an empty set. When the set contains
 * any element that is not an IntArray, the method returns an empty set.
 *
 * @return The set of IntArray sequences; an empty set if unavailable or malformed.
 */
fun loadEmojiConsistency(): Set<*> {
    try {
        // This throws when the class or method is absent, and the catch below turns that into an
        // empty set.
        val clazz = Class.forName("android.text.EmojiConsistency")
        val method = clazz.getMethod("getEmojiConsistencySet")
        val result = method.invoke(null) ?: return setOf<Any>()
        val s = result as Set<*>
        // Every element must be an IntArray
        for (e in s) {
            // One element that is not an IntArray rejects the whole set, so callers can cast every
            // element.
            if (e !is IntArray) {
                return setOf<Any>()
            }
        }
        return s
    } catch (e: Throwable) {
        return setOf<Any>()
    }
}

/**
 * The size of a grid item along the orientation: its height when Vertical, else its width.
 *
 * @param p The grid item.
 * @param orientation The orientation that determines which side to return.
 */
fun sizeAlong(p: LazyGridItemInfo, orientation: Orientation): Int {
    return if (orientation == Orientation.Vertical) p.size.height else p.size.width
}

/**
 * Enables or disables display of the country flag in the CountryCodePicker dialog.
 *
 * @param state true to show the dialog flag, false to hide it.
 */
fun setDialogShowFlag(ccp: CountryCodePicker, state: Boolean) { if(state){ccp.setCcpDialogShowFlag(true)} else ccp.setCcpDialogShowFlag(false)}

/**
 * Sets whether the country picker dialog shows the country's name code.
 *
 * @param state true to show the name code, false to hide it.
 */
fun setDialogShowNameCode(ccp: CountryCodePicker, state: Boolean){ if(state){ ccp.setCcpDialogShowNameCode(true)} else{ ccp.setCcpDialogShowNameCode(false)} }

/**
 * Enable or disable showing the country phone code in the country picker dialog.
 *
 * @param state true to show the phone code in the dialog, false to hide it.
 */
fun setDialogShowPhoneCode(ccp: CountryCodePicker, state: Boolean){if(state){ ccp.setCcpDialogShowPhoneCode(true)} else{ ccp.setCcpDialogShowPhoneCode(false)}}

/**
 * Shows or hides the search box of the country picker dialog.
 *
 * @param state true to allow searching in the dialog.
 */
fun setDialogSearchVisible(ccp:CountryCodePicker, state: Boolean){if(state){ ccp.setSearchAllowed(true )} else{ ccp.setSearchAllowed(false)}}

/**
 * Shows or hides the country flag on the picker itself.
 */
fun setShowFlag(ccp: CountryCodePicker, state: Boolean) = ccp.showFlag(state)

/**
 * Shows or hides the country's name code on the picker itself.
 */
fun setShowNameCode(ccp: CountryCodePicker, state: Boolean) = ccp.showNameCode(state)

/**
 * Shows or hides the country's phone code on the picker itself.
 */
fun setShowPhoneCode(ccp: CountryCodePicker, state: Boolean) = ccp.setShowPhoneCode(state)

/**
 * Converts a Long packing two Ints into a Long packing the same two values as Floats.
 *
 * The high 32 bits give the first component and the low 32 bits the second.
 *
 * @return a Long with both components packed as Float bits.
 */
fun swapPackedInts(packedValue: Long): Long {
    // Order is kept, not swapped. For example, pack(3, -2) gives packFloats(3.0f, -2.0f).
    val first = (packedValue shr 32).toInt()
    val second = (packedValue and 0xFFFFFFFFL).toInt()
    return AppUtils2.packFloats(first.toFloat(), second.toFloat())
}
