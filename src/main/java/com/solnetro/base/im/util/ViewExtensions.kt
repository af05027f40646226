package com.solnetro.base.im.util

import android.view.View

/** Shows the view, or hides it without keeping its space. */
fun View.showOrHide(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
