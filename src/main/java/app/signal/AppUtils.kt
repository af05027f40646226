/*
 * Groups independent helpers on one singleton: bit swaps within Int and Long values, index and
 * range checks that throw on bad input, Date conversion to whole seconds since 1904, parenthesized
 * string matching and 5-bit field extraction. Only getCallEndIcon changes state: it builds the
 * call-end icon once and caches it. Three boolean flags are shared by all callers.
 */
package app.signal

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import java.util.Date

object AppUtils {

    // Swaps the bits of x selected by mask a with the bits b positions above them.
    fun xorShift32(x: Int, a: Int, b: Int): Int {
        // Example: x = 0b01, a = 1, b = 1 gives temp1 = 1 and result 0b10, moving bit 0 up to bit
        // 1.
        val temp1 = a and ((x ushr b) xor x)
        return x xor (temp1 xor (temp1 shl b))
    }

    // Swaps the bits of x selected by mask b with the bits a positions above them.
    fun xorShift64(a: Int, x: Long, b: Long): Long {
        // Parameter order differs from xorShift32: the shift amount comes first and the mask last.
        val temp1 = b and ((x ushr a) xor x)
        return x xor (temp1 xor (temp1 shl a))
    }

    /**
     * Accepts 0 until size, so a size of 0 rejects every index.
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index !in 0..<size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Unlike checkElementIndex, index == size passes, naming the position just past the end.
     */
    fun checkPositionIndex(index: Int, size: Int) {
        if (index !in 0..size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Bounds are checked before order. For example, fromIndex = 3, toIndex = 2, size = 4 throws
     * IllegalArgumentException, while toIndex = 5 with size 4 throws IndexOutOfBoundsException;
     * fromIndex == toIndex is an allowed empty range.
     */
    fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    // Seconds between 1904-01-01 and 1970-01-01.
    const val TIMESTAMP_OFFSET = 2082844800L

    fun toMacTimestamp(date: Date): Long {
        // Integer division drops the milliseconds, so 1500 ms gives 1 + TIMESTAMP_OFFSET; before
        // 1970 it truncates toward zero.
        return (date.time / 1_000) + TIMESTAMP_OFFSET
    }

    /**
     * True when equal, or when current is one outer pair of parentheses whose trimmed content
     * equals s2. "( abc )" matches "abc", but "((a))" does not match "a", since only one layer is
     * removed.
     */
    fun matchesParenthesized(current: String, s2: String?): Boolean {
        if (current == s2) return true

        var depth = 0
        var i = 0

        // Keeps an empty string away from the substring call below, which would throw.
        if (current.isEmpty()) return false

        for (char in current) {
            if (i == 0 && char != '(') {
                return false
            }

            if (char == '(') {
                depth++
            } else if (char == ')') {
                depth--
                if (depth == 0 && i != current.length - 1) {
                    return false
                }
            }

            i++
        }

        if (depth == 0) {
            val inner = current.substring(1, current.length - 1)
            return inner.trim() == s2
        }

        return false
    }

    fun extractBits(x: Int, from: Int): Int {
        // An arithmetic shift is harmless here because the mask keeps only five bits: x =
        // 0b1100000, from = 5 gives 3.
        return (x shr from) and 0x1F // 0x1F = 31
    }

    @JvmField
    var callEndIcon: ImageVector? = null
    fun getCallEndIcon(): ImageVector {
        // Any value already in callEndIcon is returned, including one set from outside through the
        // public field. Otherwise the 24 by 24 path is built and stored for later calls.
        return callEndIcon ?: ImageVector.Builder("Filled.CallEnd", 24.dp, 24.dp, 24f, 24f).apply {
            path(
                fill = SolidColor(Color.Black)
            ) {
                moveTo(12f, 9f)
                curveToRelative(-1.6f, 0f, -3.15f, .25f, -4.6f, .72f)
                verticalLineToRelative(3.1f)
                curveToRelative(0f, .39f, -.23f, .74f, -.56f, .9f)
                curveToRelative(-.98f, .49f, -1.87f, 1.12f, -2.66f, 1.85f)
                curveToRelative(-.18f, .18f, -.43f, .28f, -.7f, .28f)
                curveToRelative(-.28f, 0f, -.53f, -.11f, -.71f, -.29f)
                lineTo(.29f, 13.08f)
                curveToRelative(-.18f, -.17f, -.29f, -.42f, -.29f, -.7f)
                curveToRelative(0f, -.28f, .11f, -.53f, .29f, -.71f)
                curveTo(3.34f, 8.78f, 7.46f, 7f, 12f, 7f)
                reflectiveCurveToRelative(8.66f, 1.78f, 11.71f, 4.67f)
                curveToRelative(.18f, .18f, .29f, .43f, .29f, .71f)
                curveToRelative(0f, .28f, -.11f, .53f, -.29f, .71f)
                lineToRelative(-2.48f, 2.48f)
                curveToRelative(-.18f, .18f, -.43f, .29f, -.71f, .29f)
                curveToRelative(-.27f, 0f, -.52f, -.11f, -.7f, -.28f)
                curveToRelative(-.79f, -.74f, -1.69f, -1.36f, -2.67f, -1.85f)
                curveToRelative(-.33f, -.16f, -.56f, -.5f, -.56f, -.9f)
                verticalLineToRelative(-3.1f)
                curveTo(15.15f, 9.25f, 13.6f, 9f, 12f, 9f)
                close()
            }
        }.build().also { callEndIcon = it }
    }

    /**
     * Mutable flags held on the singleton, all starting false, so every caller reads and writes
     * the same values.
     */
    var enabled: Boolean = false

    var active: Boolean = false
    var pending: Boolean = false

}
