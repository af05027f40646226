package com.elvalio.itelmobiledialer.base

import android.view.View
import android.view.ViewGroup
import androidx.core.view.c0_2
import androidx.core.view.t2_2

class InsetsMarginListener(
    private val applyTop: Boolean,
    private val applyBottom: Boolean,
    private val applyLeft: Boolean,
    private val applyRight: Boolean,
) : c0_2 {
    override fun i(view: View, insets: t2_2): t2_2 {
        // system bars plus display cutout
        val types =
            135
        val systemBarsInsets = insets.a.f(types)
        // This throws ClassCastException unless the view's layout params carry margins. The
        // margins are changed on that same params object.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Only the flagged sides are overwritten. The other sides keep their current margins.
        if (applyTop) params.topMargin = systemBarsInsets.b
        if (applyBottom) params.bottomMargin = systemBarsInsets.d
        if (applyLeft) params.leftMargin = systemBarsInsets.a
        if (applyRight) params.rightMargin = systemBarsInsets.c
        if (view.layoutParams != params) view.layoutParams = params
        return t2_2.b
    }
}
