package utils

/** Character helpers for reading typed numbers. */
object IoUtils {
    /** The decimal value of a digit character, or -1 when it is not one. */
    @JvmStatic
    fun toDigit(c: Char): Int = Character.digit(c, 10)
}
