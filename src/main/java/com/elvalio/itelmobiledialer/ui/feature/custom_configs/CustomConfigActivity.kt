package com.elvalio.itelmobiledialer.ui.feature.custom_configs

import android.os.Bundle

import androidx.databinding.i_2
import androidx.fragment.app.a_2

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
      i_2.c<FrameLayoutBinding>(
        this,
        LayoutRes.activity_settings,
      )

    // This screen reuses the activity_settings layout and CallSettingsFragment; only the
    // config_title string sets it apart.
    val toolbarTitle = getString(StringRes.config_title)
    ChatUtils.setupToolbar(this, toolbarTitle, true)
    val tx = a_2(supportFragmentManager)
    val callSettingsFragment = CallSettingsFragment()
    // ViewIds.settingsHolder is looked up within the activity_settings layout set above.
    tx.f(ViewIds.settingsHolder, callSettingsFragment, null)
    tx.i(false)
  }
}
