/*
 * Android helpers that resolve a theme attribute to a colour, read the display height, and fire a
 * one-shot vibration using the API that suits the platform level.
 */
package com.solnetro.base.apputil.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

object AppUtil {

    @JvmStatic
    fun getAttributeColor(context: Context, id: Int): Int {
        val typedValue = TypedValue()
        context.getTheme().resolveAttribute(id, typedValue, true)
        // resourceId is 0 when the attribute holds a literal colour; the colour is then in data.
        val colorRes = typedValue.resourceId
        // For a colour literal, the packed ARGB value is returned directly and no resource lookup
        // is made.
        if (colorRes == 0 && typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) return typedValue.data
        // -1 (all bits set) is returned when the resource lookup throws.
        var color = -1
        try {
            color = context.resources.getColor(colorRes)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        return color
    }
    /**
     * Reads the default display's metrics and returns their height in pixels.
     */
    private fun getUsableScreenHeight(context: Context, view: View):Int {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun vibrate( context: Context, millis: Int) {
        val v = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and up take a VibrationEffect at default amplitude, while older levels use the
        // duration-only overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(millis.toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(millis.toLong())
        }
    }

}
