/*
 * Builds an empty-state panel by inflating a layout into this ConstraintLayout, keeping its image,
 * title and description views, and filling them from XML attributes during construction. The
 * two-argument constructor delegates to the three-argument one with a zero style, and that
 * constructor does all setup. Afterwards the three setters can replace the image, title or
 * description, using a fallback drawable or empty text when given null.
 */
package com.elvalio.itelmobiledialer.ui.other

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.content.res.AppCompatResources

class EmptyView : ConstraintLayout {
    val emptyImage: ImageView
    val emptyTitle: TextView
    val emptyDesc: TextView

    /** @noinspection unused
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(context, app.res.LayoutRes.empty_layout, this)
        emptyImage = findViewById<ImageView>(app.res.ViewIds.ivEmptyImage)!!
        emptyTitle = findViewById<TextView>(app.res.ViewIds.tvEmptyTitle)!!
        emptyDesc = findViewById<TextView>(app.res.ViewIds.tvEmptyDesc)!!

        // The reads below sit in try so that the finally block recycles this typed array even if a
        // lookup throws.
        val ta = context.obtainStyledAttributes(attrs, app.res.StyleableRes.EmptyView)

        try {
            val title = ta.getString(app.res.StyleableRes.EmptyView_emptyTitle)
            val descText = ta.getString(app.res.StyleableRes.EmptyView_emptyDesc)

            val imageId = ta.getResourceId(app.res.StyleableRes.EmptyView_emptyImage, 0)
            // getResourceId returns 0 when the attribute is absent, and in that case the drawable
            // from the inflated layout is kept.
            if (imageId != 0) {
                val icon = AppCompatResources.getDrawable(context, imageId)
                emptyImage.setImageDrawable(icon)
            }

            emptyTitle.text = title
            emptyDesc.text = descText

            // With a null or empty description, the description view is removed from layout and
            // the title's style is set to normal.
            if (TextUtils.isEmpty(descText)) {
                emptyDesc.visibility = GONE
                emptyTitle.setTypeface(null, Typeface.NORMAL)
            }
        } finally {
            ta.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setEmptyImage(@DrawableRes image: Int?) {
        // A null id falls back to empty_transparent rather than leaving the previous image in
        // place.
        emptyImage.setImageResource(image ?: app.res.DrawableIds.empty_transparent)
    }

    fun setEmptyTitle(title: String?) {
        emptyTitle.text = title ?: ""
    }

    fun setEmptyDesc(desc: String?) {
        emptyDesc.text = desc ?: ""
    }
}
