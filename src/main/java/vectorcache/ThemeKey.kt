package vectorcache

import android.content.res.Resources

/**
 * Key pairing a [Resources.Theme] with an id.
 */
data class ThemeKey(val theme: Resources.Theme, val themeId: Int) {
    /**
     * Prints as Key(...), while equality and hashing still use both theme and themeId.
     */
    override fun toString(): String = "Key(theme=$theme, id=$themeId)"
}
