/*
 * Hosts a SignupFragment in the container of the DID layout under a call-forwarding toolbar,
 * handing it this activity's intent extras as its arguments. The fragment is added only on first
 * creation, because after recreation the fragment manager restores it and a second add would
 * duplicate it. onDestroy hides the soft keyboard.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.forwarding

import android.os.Bundle
import com.solnetro.base.apputil.Util
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import fragments.SignupFragment
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds

class ForwardingNumberSettingsActivity : BaseDialerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_did)
        ChatUtils.setupToolbar(this, getString(StringRes.call_forwarding_set_number), true)
        val fragment = SignupFragment()
        fragment.arguments = (intent.extras)

        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            add(ViewIds.container, fragment, "ForwardingNumberSettingsActivity")
        }.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        Util.hideKeyboard(this)
    }
}
