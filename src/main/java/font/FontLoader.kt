package font

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Gives an activity's text views the app's own typeface, read once from the app's assets
 * (FONT_ASSET). Where the app ships no such font, the views keep the system font.
 */
object FontLoader {
    const val FONT_ASSET = "fonts/app_font.ttf"

    private var typeface: Typeface? = null
    private var loaded = false

    @JvmStatic
    fun applyToActivity(activity: Activity) {
        val font = load(activity) ?: return
        apply(activity.window?.decorView ?: return, font)
    }

    private fun load(activity: Activity): Typeface? {
        if (!loaded) {
            loaded = true
            typeface = try {
                Typeface.createFromAsset(activity.assets, FONT_ASSET)
            } catch (e: Exception) {
                null
            }
        }
        return typeface
    }

    private fun apply(view: View, font: Typeface) {
        if (view is TextView) {
            // Keeps each view's bold or italic style on the new face.
            view.setTypeface(font, view.typeface?.style ?: Typeface.NORMAL)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) apply(view.getChildAt(i), font)
        }
    }
}
