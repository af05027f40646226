package androidx.compose.ui.text.font

/**
 * A font weight under the short name that the app's Java code uses (TypeKt, AppHelper): it wraps
 * Compose's [FontWeight]. [b] is the weight from which text counts as bold (W600), [e] the
 * regular weight (W400). [c] and [f] are the medium weight (W500) and [d] the normal one (W400)
 * that TypeKt's title and label styles take, as Material 3's type scale gives them.
 */
class s_2(val weight: FontWeight) : Comparable<s_2> {

    /** Compares the two weights, as [FontWeight.compareTo] does. */
    fun a(other: s_2): Int = weight.compareTo(other.weight)

    override fun compareTo(other: s_2): Int = a(other)

    companion object {
        @JvmField
        val b: s_2 = s_2(FontWeight.W600)

        @JvmField
        val e: s_2 = s_2(FontWeight.W400)

        @JvmField
        val c: s_2 = s_2(FontWeight.Medium)

        @JvmField
        val d: s_2 = s_2(FontWeight.Normal)

        @JvmField
        val f: s_2 = s_2(FontWeight.Medium)
    }
}
