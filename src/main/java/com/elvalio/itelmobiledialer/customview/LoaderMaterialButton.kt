package com.elvalio.itelmobiledialer.customview

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton
import com.elvalio.logger.Timber

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

class LoaderMaterialButton : MaterialButton {
    var savedText: CharSequence? = null
    val loaderDrawable: CircularProgressDrawable?

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        com.google.android.material.R.attr.materialButtonStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loaderDrawable = obtainLoaderDrawable(context)
    }

    /**
     * Ring stroke width 5 and centre radius 30 are fixed values; each setter makes the drawable
     * redraw.
     */
    private fun obtainLoaderDrawable(context: Context): CircularProgressDrawable {
        val d = CircularProgressDrawable(context)
        // Sets the ring's and its paint's stroke width, then redraws.
        d.strokeWidth = 5f
        d.centerRadius = 30f
        return d
    }

    fun setShowLoader(b: Boolean) {
        val d = loaderDrawable
        if (b) {
            Timber.a("loaderDrawable start called")
            // Only the first show saves the text, because a repeated show would otherwise save the
            // empty string set below.
            if (savedText == null) {
                savedText = text
            }
            d?.start()
            icon = d
            text = ""
        } else {
            Timber.a("loaderDrawable stop called")
            d?.stop()
            icon = null
            // savedText is cleared after it is restored, so the next show captures the current
            // text.
            if (savedText != null) {
                text = savedText
                savedText = null
            }
        }
    }
}
