/*
 * Hosts the DID number settings screen: it sets the layout and toolbar, then puts a
 * DIDNumberSettingsFragment into the container, passing the launching intent's extras as the
 * fragment's arguments so it can read the "did" entry.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds

class DIDNumberSettingsActivity : BaseDialerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_did)
        val dashboardText = getString(StringRes.did_all_cap)
        ChatUtils.setupToolbar(this, dashboardText, true)

        val fragment = DIDNumberSettingsFragment()
        fragment.arguments = intent.extras

        val fm: FragmentManager = supportFragmentManager
        val ft = fm.beginTransaction()

        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the earlier one.
        if (savedInstanceState == null) ft.add(ViewIds.container, fragment, DIDNumberSettingsFragment::class.java.simpleName)
        ft.commit()
    }

}
