/*
 * Shows the account settings screen: it inflates its data-bound layout, attaches a new
 * SettingsAccountViewModel built from this activity, and sets up the toolbar with the account
 * title.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_account_options

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.settings.SettingsAccountViewModel
import app.databinding.SettingsAccountBindingImpl
import app.res.LayoutRes
import app.res.StringRes
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

class AccountOptionsActivity : BaseDialerActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The non-null assertion throws if data binding returns no binding for this layout.
    val binding = DataBindingUtil.setContentView<SettingsAccountBindingImpl>(this, LayoutRes.activity_account_options)!!
    binding.viewModel = SettingsAccountViewModel(this)

    val statusBarTitle: String = baseContext.resources.getString(StringRes.account)
    ChatUtils.setupToolbar(this, statusBarTitle, true)
  }
}
