/*
 * Turns window insets into view margins: each chosen side gets the matching inset for the mask
 * below, sides not chosen keep their margin, and the insets are reported as consumed.
 */
package com.elvalio.itelmobiledialer.base

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsMarginListener(
    private val applyTop: Boolean,
    private val applyBottom: Boolean,
    private val applyLeft: Boolean,
    private val applyRight: Boolean,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // system bars plus display cutout
        val types =
            135
        val systemBarsInsets = insets.getInsets(types)
        // The view's layout params must be MarginLayoutParams, or the cast throws.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // For example, with only applyTop set and a 24 px top inset, topMargin becomes 24 and the
        // other margins stay as they were.
        if (applyTop) params.topMargin = systemBarsInsets.top
        if (applyBottom) params.bottomMargin = systemBarsInsets.bottom
        if (applyLeft) params.leftMargin = systemBarsInsets.left
        if (applyRight) params.rightMargin = systemBarsInsets.right
        if (view.layoutParams != params) view.layoutParams = params
        // Returning CONSUMED means the view's children get no insets from this pass.
        return WindowInsetsCompat.CONSUMED
    }
}
