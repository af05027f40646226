package com.solnetro.base.apputil.utils

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat

/** The colour search matches are highlighted in; the dashboard sets it from the theme. */
object TextHighlighter {

    @JvmField
    var highlightColor: Int = Color.BLUE

    @JvmStatic
    fun configure(context: Context, colorId: Int) {
        highlightColor = ContextCompat.getColor(context, colorId)
    }
}
