package style

import android.graphics.Typeface

/** The app's text defaults. */
object AppTheme {
    /** The style that text is drawn in unless a span sets another: Typeface.NORMAL. */
    @JvmField
    val defaultTextStyle: Int = Typeface.NORMAL
}
