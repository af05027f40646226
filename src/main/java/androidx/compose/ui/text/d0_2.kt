package androidx.compose.ui.text

/**
 * Builds a text range packed in one Long, the form that [j0_2] reads: the start in the high 32
 * bits and the end in the low 32 bits.
 */
object d0_2 {
    @JvmStatic
    fun b(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
