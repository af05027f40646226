package com.solnetro.base.apputil.utils

import android.content.Context
import android.util.TypedValue
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/** View sizes and animations. */
object ViewUtil {

    @JvmStatic
    fun convertDpToPixels(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** The logo's endless turn about its centre while the dialer is being prepared. */
    @JvmStatic
    fun progressImageRotateOnPrepareDialer(): Animation =
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1500
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
}
