package ioutil

/** Character comparison of the path and URI helpers. */
object IoUtils {
    /** Whether a and b are the same character, ignoring case when ignoreCase is set. */
    @JvmStatic
    fun charEquals(a: Char, b: Char, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
