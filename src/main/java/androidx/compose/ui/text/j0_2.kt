package androidx.compose.ui.text

/**
 * Reads a text range kept packed in one Long, its start in the high 32 bits and its end in the
 * low 32 bits (the start may lie after the end).
 */
object j0_2 {
    private fun start(range: Long): Int = (range shr 32).toInt()

    private fun end(range: Long): Int = (range and 0xFFFFFFFFL).toInt()

    /** True when [outer] holds all of [inner]. */
    @JvmStatic
    fun a(outer: Long, inner: Long): Boolean = f(outer) <= f(inner) && e(inner) <= e(outer)

    /** True when the range is empty: start and end are the same offset. */
    @JvmStatic
    fun c(range: Long): Boolean = start(range) == end(range)

    /** The number of characters in the range. */
    @JvmStatic
    fun d(range: Long): Int = e(range) - f(range)

    /** The larger of start and end. */
    @JvmStatic
    fun e(range: Long): Int = maxOf(start(range), end(range))

    /** The smaller of start and end. */
    @JvmStatic
    fun f(range: Long): Int = minOf(start(range), end(range))
}
