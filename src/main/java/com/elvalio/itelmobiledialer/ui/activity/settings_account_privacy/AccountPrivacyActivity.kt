/*
 * Lets the user choose who may see the profile photo and the status. The activity binds its layout
 * to itself and to AccountPrivacyViewModel, and refreshes that view model's LiveData summaries at
 * start and after each change. showPrivacyDialog reads the stored state for a key and shows a
 * single-choice dialog. On OK, applyPrivacySetting stores the state, dispatches it and refreshes
 * the matching summary.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy

import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import config.PrivacyConfig
import app.container.AppContainer
import app.databinding.AccountPrivacyBinding
import app.dialer.DialerConstants
import app.dialer.tasks.DispatchTask
import app.privacy.PrivacyUtils
import app.res.LayoutRes
import app.res.StringRes
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.privacy.PrivacyStates
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.solnetro.base.data.db.Executor
import com.elvalio.logger.Timber

open class AccountPrivacyActivity : BaseDialerActivity(), AccountPrivacyHandler {

  private lateinit var binding: AccountPrivacyBinding
  lateinit var viewModel: AccountPrivacyViewModel
  /**
   * Index in the full order EveryOne 0, MyContacts 1, NoBody 2. It is kept apart from the dialog
   * position, which the variant offset may shift.
   */
  var selectedIndex = DEFAULT_VALUE

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, LayoutRes.activity_account_privacy)
    binding.handler = this

    // Obtained through ViewModelProvider, so the same instance is reused across configuration
    // changes.
    viewModel = ViewModelProvider(this).get(AccountPrivacyViewModel::class.java)
    binding.viewModel = viewModel
    // Needed so the layout observes the LiveData summaries and redraws when they change.
    binding.lifecycleOwner = this


    ChatUtils.setupToolbar(this, getString(StringRes.accountPrivacy), true)

    val disableAction = PrivacyConfig(16)
    // Replaces the shared AppContainer instance each time this activity is created.
    AppContainer.instance = AppContainer().apply {
      title = "Disable by default"
      action = disableAction
      enabled = true
    }

    viewModel.apply {
      updateProfilePicturePrivacy(this@AccountPrivacyActivity)
      updateStatusPrivacy(this@AccountPrivacyActivity)
    }
  }

  fun showPrivacyDialog(title: String, privacyString: String) {
    val privacyState = PrivacyUtils.getPrivacyState(privacyString)
    Timber.d("getIndexFromPrivacyStates: %s", privacyState)

    selectedIndex = when (privacyState) {
      PrivacyStates.EveryOne -> DEFAULT_VALUE
      PrivacyStates.MyContacts -> 1
      PrivacyStates.NoBody -> 2
      else -> DEFAULT_VALUE
    }

    // The RUSSIAN_CHAT variant leaves out the EveryOne item, so list positions are one below
    // selectedIndex. For example, stored MyContacts gives selectedIndex 1 and checked item 0, and
    // tapping the second item (which 1) sets selectedIndex 2, NoBody. If EveryOne is stored there,
    // the checked item is -1, so nothing is preselected.
    val offset = if (DialerConstants.variant == DialerService.DialerVariant.RUSSIAN_CHAT) 1 else 0
    getDialogBuilder()
      .setTitle(title)
      .setCancelable(false)
      .setSingleChoiceItems(
        if (DialerConstants.variant == DialerService.DialerVariant.RUSSIAN_CHAT) arrayOf(
          resources.getString(StringRes.myContacts),
          resources.getString(StringRes.nobody),
        )
        else arrayOf(
          resources.getString(StringRes.everyOne),
          resources.getString(StringRes.myContacts),
          resources.getString(StringRes.nobody),
        ),
        selectedIndex - offset
      ) { _, which -> selectedIndex = which + offset }
      .setPositiveButton(getString(StringRes.ok)) { _: DialogInterface, _: Int ->
        run {
          // Runs only on OK, since Cancel leaves the preference untouched. An unchanged choice is
          // still stored and dispatched again.
          when (selectedIndex) {
            DEFAULT_VALUE -> applyPrivacySetting(privacyString, PrivacyStates.EveryOne)
            1 -> applyPrivacySetting(privacyString, PrivacyStates.MyContacts)
            2 -> applyPrivacySetting(privacyString, PrivacyStates.NoBody)
            else -> {}
          }
        }
      }
      .setNegativeButton(getString(StringRes.cancel)) { _: DialogInterface, _: Int -> }
      .create().show()
  }

  /**
   * Stores the chosen state for key, sends it to the IM server (DispatchTask's privacy opcode) and
   * refreshes the summary of that setting.
   */
  private fun applyPrivacySetting(key: String, state: PrivacyStates) {
    PrivacyUtils.putIntPref(state.ordinal, key)
    Executor.ex(DispatchTask(ImMessageSender.getInstance(), key, state.ordinal, 9))
    // Any key other than this one refreshes the status summary.
    if (key == "PROFILE_PICTURE_PRIVACY") {
      viewModel.updateProfilePicturePrivacy(this)
    } else {
      viewModel.updateStatusPrivacy(this)
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

}
