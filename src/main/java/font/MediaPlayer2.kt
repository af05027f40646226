package font

import android.content.Context
import android.graphics.Typeface

/**
 * The typefaces the app draws its text in, made ready at start. This build ships no font files of
 * its own, so every style is the platform's default family.
 */
class MediaPlayer2(val context: Context) {

    companion object {
        private val typefaces = HashMap<Int, Typeface>()

        /** Makes the regular, bold, italic and bold italic typefaces ready. */
        @JvmStatic
        fun initFonts(context: Context) {
            synchronized(typefaces) {
                for (style in intArrayOf(Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC)) {
                    typefaces.getOrPut(style) { Typeface.create(Typeface.DEFAULT, style) }
                }
            }
        }
    }
}
