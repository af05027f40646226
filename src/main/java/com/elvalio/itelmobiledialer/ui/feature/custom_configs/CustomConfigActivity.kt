/*
 * Shows CallSettingsFragment as a full screen under a toolbar titled with the config string. The
 * activity's own code only builds the frame layout, sets the toolbar, and puts the fragment into
 * settingsHolder. It keeps no state of its own.
 */
package com.elvalio.itelmobiledialer.ui.feature.custom_configs

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import app.dialog.CallSettingsFragment
import app.databinding.FrameLayoutBinding
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds

import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

class CustomConfigActivity : BaseDialerActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding =
      DataBindingUtil.setContentView<FrameLayoutBinding>(
        this,
        LayoutRes.activity_settings,
      )

    val toolbarTitle = getString(StringRes.config_title)
    ChatUtils.setupToolbar(this, toolbarTitle, true)
    val tx = supportFragmentManager.beginTransaction()
    val callSettingsFragment = CallSettingsFragment()
    // replace clears whatever fragment settingsHolder already holds, one restored after recreation
    // included, so the screen never stacks two settings fragments.
    tx.replace(ViewIds.settingsHolder, callSettingsFragment, null)
    tx.commit()
  }
}
