/*
 * Opens the contact directory search screen. A caller starts it through startDirectorySearch with
 * an optional query. onCreate reads that query back from the intent and hosts a single-column
 * search fragment seeded with it.
 */
package com.elvalio.itelmobiledialer.contact.directorysearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds

class DirectorySearchActivity : BaseDialerActivity() {

    companion object {
        val SEARCH_PARAM = "SEARCH_PARAM"

        fun startDirectorySearch(activity: Activity, param: String? = null) {
            val intent = Intent(activity, DirectorySearchActivity::class.java)
            // A null or empty query is never stored, so the screen then opens with an empty search
            // box and onCreate falls back to an empty string.
            if (param.isNullOrEmpty().not()) intent.putExtra(SEARCH_PARAM, param)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.directory_search_activity)

        ChatUtils.setupToolbar(this, getString(StringRes.title_search_contact), true)

        var searchParam = ""
        if (intent.hasExtra(SEARCH_PARAM)) {
            searchParam = intent.getStringExtra(SEARCH_PARAM)!!
        }

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and replacing it again would throw away that fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(
                    ViewIds.container, DirectorySearchFragment.newInstance(1, searchParam)
                )
            }
        }
    }
}
