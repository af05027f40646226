/*
 * Inflates a settings row made of a title and an icon into this LinearLayout and configures both
 * from XML attributes in the three-argument constructor. The two-argument form passes a zero
 * style.
 */
package com.elvalio.itelmobiledialer.ui.other

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources

class SettingsItemView : LinearLayout {
    /** @noinspection unused
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(context, app.res.LayoutRes.settings_item_view_layout, this)
        val title = findViewById<TextView>(app.res.ViewIds.settingsItemTitle)!!
        val icon = findViewById<ImageView>(app.res.ViewIds.settingsItemIcon)!!

        val ta = context.obtainStyledAttributes(attrs, app.res.StyleableRes.SettingsItemView)

        try {
            val titleText = ta.getString(app.res.StyleableRes.SettingsItemView_settingsItemTitle)
            val imageId = ta.getResourceId(app.res.StyleableRes.SettingsItemView_settingsItemIcon, 0)
            val removeTint =
                ta.getBoolean(app.res.StyleableRes.SettingsItemView_hideTint, false)

            title.text = titleText

            // Unlike the other item views, a missing icon attribute hides the icon view entirely
            // instead of keeping the layout's drawable.
            if (imageId != 0) {
                val startIcon = AppCompatResources.getDrawable(context, imageId)
                icon.setImageDrawable(startIcon)
            } else {
                icon.visibility = GONE
            }

            // hideTint defaults to false. When it is true, a fully transparent colour filter
            // replaces any filter already on the icon.
            if (removeTint) {
                icon.setColorFilter(Color.TRANSPARENT)
            }
        }
        finally {
            ta.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
