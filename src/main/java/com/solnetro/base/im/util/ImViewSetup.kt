/*
 * Installs the activity's R.id.toolbar as its support action bar, shows it, and sets the title, an
 * optional subtitle, and the up arrow when canGoBack is true. Both overloads return the toolbar
 * even when no action bar is available and nothing is set.
 */
package com.solnetro.base.im.util

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.elvalio.itelmobiledialer.R
import com.elvalio.itelmobiledialer.base.BaseDialerActivity

class ImViewSetup {
    companion object{
        @JvmStatic
        fun setUpToolbar(activity: BaseDialerActivity, string: String, canGoBack: Boolean) : Toolbar{
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            activity.setSupportActionBar(toolbar)
            val actionBar: ActionBar? = activity.supportActionBar
            // supportActionBar is read after setSupportActionBar, so the settings apply to the
            // toolbar just installed.
            if (actionBar != null) {
                actionBar.show()
                actionBar.setDisplayHomeAsUpEnabled(canGoBack)
                actionBar.title = string
            }
            return toolbar
        }

        @JvmStatic
        fun setUpToolbar(activity: BaseDialerActivity, string: String, subTitle: String, canGoBack: Boolean) : Toolbar{
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            activity.setSupportActionBar(toolbar)
            val actionBar: ActionBar? = activity.supportActionBar
            if (actionBar != null) {
                actionBar.show()
                actionBar.setDisplayHomeAsUpEnabled(canGoBack)
                actionBar.title = string
                actionBar.subtitle = subTitle
            }
            return toolbar
        }

    }
}
