/*
 * Holds shared zero-length arrays and binary searches over the first size elements of an ascending
 * IntArray or LongArray. A hit returns its index, and a miss returns the bitwise inverse of the
 * insertion point, which is always negative.
 */
package app.collections

object ArrayUtils2 {
    @JvmField
    val EMPTY_INT_ARRAY: IntArray = IntArray(0)

    @JvmField
    val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

    @JvmField
    val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

    @JvmStatic
    fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            // ushr 1 halves the sum as an unsigned value, so the midpoint stays correct even when
            // lo + hi passes Int.MAX_VALUE.
            val mid = (lo + hi) ushr 1
            val midVal = array.get(mid)
            if (midVal < key) {
                lo = mid + 1
            } else if (midVal > key) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        // Example: searching for 5 in [1, 3, 7] ends with lo = 2 and returns -3, and inverting -3
        // gives back 2.
        return lo.inv()
    }

    @JvmStatic
    fun binarySearchLong(
        array: LongArray,
        size: Int,
        key: Long,
    ): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array.get(mid)
            if (midVal < key) {
                lo = mid + 1
            } else if (midVal > key) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }
}
