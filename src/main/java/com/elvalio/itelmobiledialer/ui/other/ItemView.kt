/*
 * Inflates a row layout with a title, a secondary title, a start icon, an end icon and a divider,
 * then fills them from XML attributes inside the three-argument constructor. The two-argument
 * constructor calls it with a zero style. The views are found only as constructor locals, so
 * nothing outside construction can change them.
 */
package com.elvalio.itelmobiledialer.ui.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.content.res.AppCompatResources

class ItemView : ConstraintLayout {
    /** @noinspection unused
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(context, app.res.LayoutRes.item_view_layout, this)
        val title = findViewById<TextView>(app.res.ViewIds.itemTitle)!!
        val nextTitle = findViewById<TextView>(app.res.ViewIds.itemNextTitle)!!
        val icon = findViewById<ImageView>(app.res.ViewIds.itemIcon)!!
        val nextIcon = findViewById<ImageView>(app.res.ViewIds.itemArrowIcon)!!
        val hr = findViewById<View>(app.res.ViewIds.hr)!!

        // The try/finally below makes sure recycle() runs on this typed array even when a read
        // fails.
        val ta = context.obtainStyledAttributes(attrs, app.res.StyleableRes.ItemView)

        try {
            val titleText = ta.getString(app.res.StyleableRes.ItemView_itemTitle)
            val nextTitleText = ta.getString(app.res.StyleableRes.ItemView_itemNextTitle)

            // A 0 from getResourceId means the icon attribute was not set, and the checks below
            // then leave the inflated drawable unchanged.
            val imageId = ta.getResourceId(app.res.StyleableRes.ItemView_itemIcon, 0)
            val nextIconId = ta.getResourceId(app.res.StyleableRes.ItemView_itemArrowIcon, 0)
            val hrVisibility = ta.getString(app.res.StyleableRes.ItemView_itemHrVisibility)

            if (imageId != 0) {
                val startIcon = AppCompatResources.getDrawable(context, imageId)
                icon.setImageDrawable(startIcon)
            }
            if(nextIconId != 0) {
                val endIcon = AppCompatResources.getDrawable(context, nextIconId)
                nextIcon.setImageDrawable(endIcon)
            }

            title.text = titleText
            nextTitle.text = nextTitleText
            // With ignoreCase false the match is case-sensitive: only the exact string "gone"
            // hides the divider, while "Gone", any other value or a missing attribute (null)
            // leaves it visible.
            hr.visibility = if (hrVisibility.equals("gone", false)) GONE else VISIBLE
        } finally {
            ta.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
