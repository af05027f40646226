/*
 * Shows the settings screen. The activity inflates its layout through data binding, applies insets
 * to the frame, sets the toolbar title and hosts a SettingsFragment in the settingsHolder
 * container.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsFragment
import com.elvalio.itelmobiledialer.util.ChatUtils

import app.databinding.FrameLayoutBinding
import resources.R

class SettingsActivity : BaseDialerActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val frameLayout =
            DataBindingUtil.setContentView<FrameLayoutBinding>(this, R.layout.activity_settings).frameLayout
        setInsets(frameLayout, false)
        ChatUtils.setupToolbar(this, getString(R.string.settings), true)
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, so adding it again would stack a duplicate.
        if (bundle == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(R.id.settingsHolder, SettingsFragment())
            beginTransaction.commit()
        }
    }

    override fun onPause() {
        super.onPause()
        val supportFragmentManager = supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.remove(SettingsFragment())
        beginTransaction.commit()
    }
}
