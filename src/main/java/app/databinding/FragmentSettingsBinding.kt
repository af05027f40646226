/*
 * Binds the settings screen layout to a SettingsViewModel and a SettingsScreenState listener. It
 * turns six LiveData values into item visibility, a status text and a switch state, and it turns
 * taps on items into dialogs, activity launches and preference writes. Every change sets a bit in
 * mDirtyFlags under a lock: setListener sets 0x40, setViewModel sets 0x80, LiveData changes set
 * 0x1 to 0x20 through onFieldChange, and invalidateAll sets 0x100. executeBindings takes and
 * clears those bits, re-reads only the values whose mask matches and updates only their views.
 * Clicks and toggles reach _internalCallbackOnClick or onToggleChanged with a source id fixed when
 * each listener object was built.
 */
package app.databinding

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import binding.ViewBindingAdapters
import callback.CompoundButtonListener
import callback.Listener
import callback.OnCheckedCallback
import callback.OnClickCallback
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.profile.logout.LogoutDialogClickListener
import com.elvalio.itelmobiledialer.setting.SpeedDialActivity
import com.elvalio.itelmobiledialer.setting.UserCredentialsActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_account_options.AccountOptionsActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_call_record.CallRecordingSettingsActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_chats.ChatSettingsActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_storageand_data.StorageAndDataActivity
import com.elvalio.itelmobiledialer.ui.feature.custom_configs.CustomConfigActivity
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener
import com.elvalio.itelmobiledialer.ui.feature.did.settings.SettingsCallbackHandler
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsFragment
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsScreenState
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsViewModel
import com.elvalio.itelmobiledialer.ui.other.SettingsItemView
import com.elvalio.itelmobiledialer.ui2.block.BlockedContactActivity
import com.elvalio.itelmobiledialer.util.FileUploadSuccessTask
import app.audio.util.BuildConfig
import app.common.constants.ThemeSettings
import dialog.DialogBuilder
import app.helper.DialerUtils
import info.InfoDialogFragment
import app.language.LanguageDialogFragment
import app.lock.BiometricPromptCompat
import logging.LogFileHelper
import app.res.StringRes
import res.R
import app.binding.text.TextBindingAdapter
import java.util.Locale
import java.util.concurrent.ExecutorService

/**
 * The private constructor receives the view array filled by mapBindings and hands slots to the
 * base class in the order its constructor expects. The array index, not the field name, decides
 * which view each base field gets, so moving a view to another slot means changing both this list
 * and the layout. Views that no base field takes are handled in the first init block.
 */
public class FragmentSettingsBinding private constructor(
  rootView: View,
  bindings: Array<Any?>,
) : SettingsBindingBase(null, rootView,
    bindings[2] as SettingsItemView,
    bindings[9] as SettingsItemView,
    bindings[16] as SettingsItemView,
    bindings[17] as SettingsItemView,
    bindings[15] as SettingsItemView,
    bindings[12] as SettingsItemView,
    bindings[23] as Switch,
    bindings[19] as SettingsItemView,
    bindings[20] as SettingsItemView,
    bindings[18] as SettingsItemView,
    bindings[13] as SettingsItemView,
    bindings[22] as LinearLayout,
    bindings[11] as SettingsItemView,
    bindings[29] as ProgressBar,
    bindings[10] as SettingsItemView,
    bindings[14] as SettingsItemView,
    bindings[5] as SwitchCompat,
    bindings[28] as SwitchCompat), OnClickCallback, OnCheckedCallback {

  /**
   * mapBindings fills 32 slots. Tagged views land at their tag's index, and views listed in
   * sViewsWithIds land at slots 25 to 31. The companion object must therefore be initialised
   * before this call runs.
   */
  public constructor(rootView: View) : this(rootView,
      ViewDataBinding.mapBindings(null, rootView, 32, null, sViewsWithIds))

  /**
   * Starts with every bit set, but the second init block replaces it with 0x100 through
   * invalidateAll. After that, bits 0x1 to 0x20 follow the six LiveData slots, 0x40 the listener,
   * 0x80 the view model and 0x100 a full rebind.
   */
  private var mDirtyFlags: Long = -1

  /**
   * Bit 0x40 appears in no mask that executeBindings tests, so the rebind this requests changes no
   * view. Click handlers read the listener field only when a click fires, so a new listener takes
   * effect on the next tap. Id 11 matches the id that setVariable dispatches on.
   */
  override fun setListener(listener: SettingsScreenState?) {
      this.listener = listener
      synchronized(this) {
         mDirtyFlags = mDirtyFlags or 0x40
      }
      notifyPropertyChanged(11)
      super.requestRebind()
    }

  /**
   * Bit 0x80 is part of every view-model mask (0x181, 0x182, 0x184, 0x188, 0x190, 0x1a0). A new
   * view model therefore makes executeBindings re-read all six LiveData values and re-register
   * each of them in its slot. Passing null registers null in each slot, and every derived Boolean
   * falls back to false.
   */
  override fun setViewModel(viewModel: SettingsViewModel?) {
      this.viewModel = viewModel
      synchronized(this) {
         mDirtyFlags = mDirtyFlags or 128
      }
      notifyPropertyChanged(47)
      super.requestRebind()
    }

  /**
   * The eight public views below are kept as fields here rather than in the base class. Each one
   * is assigned and cleared of its tag in the first init block.
   */
  public val mailAppItem: SettingsItemView

  public val customConfigItem: SettingsItemView

  public val statusText: TextView

  public val callerIdItem: SettingsItemView

  public val topLayout: RelativeLayout

  public val bottomLayout: RelativeLayout

  public val speedDialItem: SettingsItemView

  public val userCredentialsItem: SettingsItemView

  init {
    // Views without fields of their own; their types are still checked.
    bindings[27] as ImageView
    bindings[30] as LinearLayout
    bindings[26] as ProgressBar
    bindings[25] as ImageView
    bindings[31] as TextView
    // Clearing the tags removes the markers that mapBindings used to find these views, so the
    // views carry no leftover tag afterwards.
    this.settingsItem1.setTag(null)
    this.settingsItem2.setTag(null)
    this.settingsItem3.setTag(null)
    this.settingsItem4.setTag(null)
    this.settingsItem5.setTag(null)
    this.settingsItem6.setTag(null)
    this.switchItem.setTag(null)
    this.settingsItem7.setTag(null)
    this.settingsItem8.setTag(null)
    this.settingsItem9.setTag(null)
    this.settingsItem10.setTag(null)
    this.containerLayout.setTag(null)
    (bindings[0] as ScrollView).setTag(null)
    // Slot 1 and slots 3 to 8 go to fields of this class. Slot 21 and slot 24 come from the middle
    // of the array for the same reason.
    mailAppItem = bindings[1] as SettingsItemView
    mailAppItem.setTag(null)
    customConfigItem = bindings[21] as SettingsItemView
    customConfigItem.setTag(null)
    statusText = bindings[24] as TextView
    statusText.setTag(null)
    callerIdItem = bindings[3] as SettingsItemView
    callerIdItem.setTag(null)
    topLayout = bindings[4] as RelativeLayout
    topLayout.setTag(null)
    bottomLayout = bindings[6] as RelativeLayout
    bottomLayout.setTag(null)
    speedDialItem = bindings[7] as SettingsItemView
    speedDialItem.setTag(null)
    userCredentialsItem = bindings[8] as SettingsItemView
    userCredentialsItem.setTag(null)
    this.settingsItem11.setTag(null)
    this.settingsItem12.setTag(null)
    this.settingsItem13.setTag(null)
    this.compatSwitchItem.setTag(null)
    // Marks the root as owned by this binding so the root view can be mapped back to it.
    setRootTag(rootView)
  }

  /**
   * Each Listener carries the binding and a source id. A tap calls back into
   * _internalCallbackOnClick with that id, so the number passed here must match a branch there, or
   * the tap does nothing. Ids run from 1 to 20 with 4 left out, because id 4 belongs to a toggle.
   */
  public val lkDialogClick: Listener = Listener(this, 11)

  public val customConfigClick: Listener = Listener(this, 19)

  public val permissionClick: Listener = Listener(this, 18)

  public val mkDialogClick: Listener = Listener(this, 1)

  public val selectDeviceClick: Listener = Listener(this, 2)

  public val callerIdClick: Listener = Listener(this, 3)

  public val speedDialClick: Listener = Listener(this, 5)

  public val userCredentialsClick: Listener = Listener(this, 6)

  public val accountOptionsClick: Listener = Listener(this, 7)

  public val accountPrivacyClick: Listener = Listener(this, 8)

  public val notificationClick: Listener = Listener(this, 9)

  public val chatSettingsClick: Listener = Listener(this, 10)

  public val storageClick: Listener = Listener(this, 12)

  public val callRecordingClick: Listener = Listener(this, 13)

  public val blockedContactsClick: Listener = Listener(this, 14)

  public val callForwardingClick: Listener = Listener(this, 15)

  public val batteryOptimizationClick: Listener = Listener(this, 16)

  public val oemPermissionClick: Listener = Listener(this, 17)

  public val shareLogsClick: Listener = Listener(this, 20)

  /**
   * Toggle listeners route to onToggleChanged instead. Id 21 comes from switchItem and writes the
   * delete-on-share flag. Id 4 comes from compatSwitchItem and writes the notification preference.
   */
  public val viewModelToggle: CompoundButtonListener = CompoundButtonListener(this, 21)

  public val notificationToggle: CompoundButtonListener = CompoundButtonListener(this, 4)

  /**
   * This block runs after the listener fields above are initialised, so the full rebind it
   * schedules can attach non-null listeners.
   */
  init {
    invalidateAll()
  }

  public override fun executeBindings() {
    // The flags are copied and cleared in one locked step. A change that arrives while binding is
    // running sets fresh bits for the next pass, so it is not lost and not wiped by this pass.
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    // Each of the six value pairs follows the same pattern: fetch the LiveData only when its mask
    // matches, register it in its slot so later changes call onFieldChange, and read its current
    // value. For example, a change to isEnableAdditionalSettings sets 0x1, and 0x1 & 0x181 is
    // nonzero, so this block runs while the other five are skipped.
    val viewModelIsEnableAdditionalSettingsGetValue = if ((dirtyFlags and 0x181L) != 0L) {
                    val viewModel = viewModel
                    val viewModelIsEnableAdditionalSettings = if (viewModel != null)
                            viewModel.isEnableAdditionalSettings  else null
                    updateLiveDataRegistration(0, viewModelIsEnableAdditionalSettings)


                    if (viewModelIsEnableAdditionalSettings != null) viewModelIsEnableAdditionalSettings.value  as Boolean?  else null
                } else null
    val additionalSettingsEnabled = if ((dirtyFlags and 0x181L) != 0L) {
                    // safeUnbox turns null into false. With no view model, or a LiveData that has
                    // no value yet, settingsItem7 is hidden.
                    ViewDataBinding.safeUnbox(viewModelIsEnableAdditionalSettingsGetValue)
                } else {
                    false
                }
    val viewModelIsEnablePushNotificationGetValue = if ((dirtyFlags and 0x182L) != 0L) {
                    val viewModel = viewModel
                    val viewModelIsEnablePushNotification = if (viewModel != null)
                            viewModel.isEnablePushNotification  else null
                    updateLiveDataRegistration(1, viewModelIsEnablePushNotification)


                    if (viewModelIsEnablePushNotification != null) viewModelIsEnablePushNotification.value  as Boolean?  else null
                } else null
    // The same null-to-false rule decides whether settingsItem9 shows. Its source is
    // isEnablePushNotification, in slot 1 with bit 0x2.
    val pushNotificationEnabled = if ((dirtyFlags and 0x182L) != 0L) {
                    ViewDataBinding.safeUnbox(viewModelIsEnablePushNotificationGetValue)
                } else {
                    false
                }
    val viewModelIsSwitchNotificationVisibleGetValue = if ((dirtyFlags and 0x184L) != 0L) {
                    val viewModel = viewModel
                    val viewModelIsSwitchNotificationVisible = if (viewModel != null)
                            viewModel.isSwitchNotificationVisible  else null
                    updateLiveDataRegistration(2, viewModelIsSwitchNotificationVisible)


                    if (viewModelIsSwitchNotificationVisible != null) viewModelIsSwitchNotificationVisible.value  as Boolean?  else null
                } else null
    val switchNotificationVisible = if ((dirtyFlags and 0x184L) != 0L) {
                    ViewDataBinding.safeUnbox(viewModelIsSwitchNotificationVisibleGetValue)
                } else {
                    false
                }
    // The query stays a nullable String and is passed straight to the text adapter, with no
    // unboxing. Only a change in slot 3 (bit 0x8), a new view model or a full rebind updates
    // statusText.
    val viewModelQueryGetValue = if ((dirtyFlags and 0x188L) != 0L) {
                    val viewModel = viewModel
                    val viewModelQuery = if (viewModel != null)
                            viewModel.query  else null
                    updateLiveDataRegistration(3, viewModelQuery)


                    if (viewModelQuery != null) viewModelQuery.value  as String?  else null
                } else null
    val viewModelIsSwitchNotificationCheckedGetValue = if ((dirtyFlags and 0x190L) != 0L) {
                    val viewModel = viewModel
                    val viewModelIsSwitchNotificationChecked = if (viewModel != null)
                        viewModel.isSwitchNotificationChecked  else null
                    updateLiveDataRegistration(4, viewModelIsSwitchNotificationChecked)


                    if (viewModelIsSwitchNotificationChecked != null) viewModelIsSwitchNotificationChecked.value  as Boolean?  else null
                } else null
    val switchNotificationChecked = if ((dirtyFlags and 0x190L) != 0L) {
                    ViewDataBinding.safeUnbox(viewModelIsSwitchNotificationCheckedGetValue)
                } else {
                    false
                }
    val viewModelIsEnableCommonPermissionOptionsGetValue = if ((dirtyFlags and 0x1a0L) != 0L) {
                    val viewModel = viewModel
                    val viewModelIsEnableCommonPermissionOptions = if (viewModel != null)
                            viewModel.isEnableCommonPermissionOptions  else null
                    updateLiveDataRegistration(5, viewModelIsEnableCommonPermissionOptions)


                    if (viewModelIsEnableCommonPermissionOptions != null) viewModelIsEnableCommonPermissionOptions.value  as Boolean?  else null
                } else null
    val commonPermissionOptionsEnabled = if ((dirtyFlags and 0x1a0L) != 0L) {
                    ViewDataBinding.safeUnbox(viewModelIsEnableCommonPermissionOptionsGetValue)
                } else {
                    false
                }
    // Bit 0x100 is set only by invalidateAll, so this block runs on the first bind and after each
    // full invalidation, not on LiveData changes. It attaches every click and toggle listener
    // once. It also fixes the visibility of items that do not depend on the view model: some items
    // use build-time BuildConfig flags, and the rest are always hidden.
    if ((dirtyFlags and 0x100) != 0L) {
        this.settingsItem1.setOnClickListener(this.selectDeviceClick)
        ViewBindingAdapters.setVisible(this.settingsItem1, false)
        this.settingsItem2.setOnClickListener(this.accountOptionsClick)
        ViewBindingAdapters.setVisible(this.settingsItem2, BuildConfig.settingsItem2Flag)
        this.settingsItem3.setOnClickListener(this.blockedContactsClick)
        ViewBindingAdapters.setVisible(this.settingsItem3, BuildConfig.settingsItem3Flag)
        this.settingsItem4.setOnClickListener(this.callForwardingClick)
        ViewBindingAdapters.setVisible(this.settingsItem4, BuildConfig.settingsItem4Flag)
        this.settingsItem5.setOnClickListener(this.callRecordingClick)
        ViewBindingAdapters.setVisible(this.settingsItem5, false)
        this.settingsItem6.setOnClickListener(this.chatSettingsClick)
        ViewBindingAdapters.setVisible(this.settingsItem6, BuildConfig.settingsItem6Flag)
        this.switchItem.setOnCheckedChangeListener(this.viewModelToggle)
        this.settingsItem7.setOnClickListener(this.oemPermissionClick)
        this.settingsItem8.setOnClickListener(this.permissionClick)
        this.settingsItem9.setOnClickListener(this.batteryOptimizationClick)
        this.settingsItem10.setOnClickListener(this.lkDialogClick)
        ViewBindingAdapters.setVisible(this.settingsItem10, BuildConfig.settingsItem10Flag)
        this.containerLayout.setOnClickListener(this.shareLogsClick)
        val useDefaultTheme = ThemeSettings.useDefaultTheme
        ViewBindingAdapters.setVisible(this.containerLayout, false)
        this.mailAppItem.setOnClickListener(this.mkDialogClick)
        ViewBindingAdapters.setVisible(this.mailAppItem, false)
        this.customConfigItem.setOnClickListener(this.customConfigClick)
        ViewBindingAdapters.setVisible(this.customConfigItem, false)
        ViewBindingAdapters.setVisible(this.statusText, false)
        this.callerIdItem.setOnClickListener(this.callerIdClick)
        ViewBindingAdapters.setVisible(this.callerIdItem, false)
        ViewBindingAdapters.setVisible(this.topLayout, false)
        ViewBindingAdapters.setVisible(this.bottomLayout, false)
        this.speedDialItem.setOnClickListener(this.speedDialClick)
        ViewBindingAdapters.setVisible(this.speedDialItem, false)
        this.userCredentialsItem.setOnClickListener(this.userCredentialsClick)
        ViewBindingAdapters.setVisible(this.userCredentialsItem, false)
        this.settingsItem11.setOnClickListener(this.notificationClick)
        ViewBindingAdapters.setVisible(this.settingsItem11, BuildConfig.settingsItem11Flag)
        this.settingsItem12.setOnClickListener(this.accountPrivacyClick)
        ViewBindingAdapters.setVisible(this.settingsItem12, BuildConfig.settingsItem12Flag)
        this.settingsItem13.setOnClickListener(this.storageClick)
        ViewBindingAdapters.setVisible(this.settingsItem13, false)
        this.compatSwitchItem.setOnCheckedChangeListener(this.notificationToggle)
    }
    // These updates run in any order. Each one depends only on its own mask, so a single LiveData
    // change touches exactly one view. For example, flags 0x10 match only 0x190, which updates the
    // checked state of compatSwitchItem.
    if ((dirtyFlags and 0x181L) != 0L) {
        ViewBindingAdapters.setVisible(this.settingsItem7, additionalSettingsEnabled)
    }
    if ((dirtyFlags and 0x1a0L) != 0L) {
        ViewBindingAdapters.setVisible(this.settingsItem8, commonPermissionOptionsEnabled)
    }
    if ((dirtyFlags and 0x182L) != 0L) {
        ViewBindingAdapters.setVisible(this.settingsItem9, pushNotificationEnabled)
    }
    if ((dirtyFlags and 0x188L) != 0L) {
        TextBindingAdapter.setText(this.statusText, viewModelQueryGetValue)
    }
    if ((dirtyFlags and 0x184L) != 0L) {
        ViewBindingAdapters.setVisible(this.compatSwitchItem, switchNotificationVisible)
    }
    if ((dirtyFlags and 0x190L) != 0L) {
        // The checked state uses BiometricPromptCompat.setCheckedSafely, not the view's own
        // setter. Visibility of the same switch is driven separately by
        // isSwitchNotificationVisible under mask 0x184.
        BiometricPromptCompat.setCheckedSafely(this.compatSwitchItem, switchNotificationChecked)
    }
}

/**
 * Replaces all pending bits with 0x100 instead of OR-ing them. The 0x100 bit is in every mask, so
 * the next pass still re-reads every value and re-attaches every listener.
 */
public override fun invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x100
    }
    requestRebind()
}

/**
 * Reports pending work whenever any bit is set, including 0x40 from setListener, even though that
 * bit alone changes no view.
 */
public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    return false
}

/**
 * Ids 11 and 47 are the same ids the setters pass to notifyPropertyChanged. Any other id returns
 * false so the caller knows the variable is not part of this layout.
 */
public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    if (11 == variableId) {
        setListener(variable as SettingsScreenState?)
    }
    else if (47 == variableId) {
        setViewModel(variable as SettingsViewModel?)
    }
    else {
        variableSet = false
    }
    return variableSet
}

/**
 * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so slots 0 to 5
 * here must stay in step with the slots used there. Returning true tells the binding base to
 * schedule a rebind. Unknown slots return false.
 */
public override fun onFieldChange(
  localFieldId: Int,
  `object`: Any?,
  fieldId: Int
): Boolean  {
    when (localFieldId) {
        0 -> {
            return onChangeViewModelIsEnableAdditionalSettings(`object`
                    as MutableLiveData<Boolean>?, fieldId)
        }
        1 -> {
            return onChangeViewModelIsEnablePushNotification(`object`
                    as MutableLiveData<Boolean>?, fieldId)
        }
        2 -> {
            return onChangeViewModelIsSwitchNotificationVisible(`object`
                    as MutableLiveData<Boolean>?, fieldId)
        }
        3 -> {
            return onChangeViewModelQuery(`object`
                    as MutableLiveData<String>?, fieldId)
        }
        4 -> {
            return onChangeViewModelIsSwitchNotificationChecked(`object`
                    as MutableLiveData<Boolean>?, fieldId)
        }
        5 -> {
            return onChangeViewModelIsEnableCommonPermissionOptions(`object`
                    as MutableLiveData<Boolean>?, fieldId)
        }
    }
    return false
}

private fun onChangeViewModelIsEnableAdditionalSettings(
  viewModelIsEnableAdditionalSettings: MutableLiveData<Boolean>?,
  fieldId: Int): Boolean  {
    // A LiveData reports its whole value as field 0. Any other field id is ignored and no rebind
    // follows. Each of these handlers sets only the bit for its own slot, for example 0x1 for slot
    // 0 and 0x20 for slot 5.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        return true
    }
    return false
}

private fun onChangeViewModelIsEnablePushNotification(
  viewModelIsEnablePushNotification: MutableLiveData<Boolean>?,
  fieldId: Int): Boolean  {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        return true
    }
    return false
}

private fun onChangeViewModelIsSwitchNotificationVisible(
  viewModelIsSwitchNotificationVisible: MutableLiveData<Boolean>?,
  fieldId: Int): Boolean  {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        return true
    }
    return false
}

private fun onChangeViewModelQuery(viewModelQuery: MutableLiveData<String>?,
    fieldId: Int): Boolean  {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        return true
    }
    return false
}

private fun onChangeViewModelIsSwitchNotificationChecked(
  viewModelIsSwitchNotificationChecked: MutableLiveData<Boolean>?,
  fieldId: Int): Boolean  {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10
        }
        return true
    }
    return false
}

private fun onChangeViewModelIsEnableCommonPermissionOptions(
  viewModelIsEnableCommonPermissionOptions: MutableLiveData<Boolean>?,
  fieldId: Int): Boolean  {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20
        }
        return true
    }
    return false
}

/**
 * Every branch does nothing while no listener is set, because the listener's fragment is the only
 * route to a context, a fragment manager or a view model here.
 */
public override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View,) {
    val listener = listener
    when(sourceId) {
        1 -> {
            if (listener != null) {
                val fragment: Fragment = listener.fragment
                // The dialog goes on the fragment's child manager, tagged with its class name, so
                // it belongs to the fragment rather than the activity.
                InfoDialogFragment().show(fragment.childFragmentManager, InfoDialogFragment::class.java.simpleName)
            }
            }
        2 -> {
            if (listener != null) {
                listener.fragment.startSpecificActivity("com.solnetro.base.im.ui.SelectDeviceActivity")
            }
            }
        3 -> {
            if (listener != null) {
                val fragment: Fragment = listener.fragment
                val context = fragment.context
                // Ids 3, 5 and 6 build an explicit Intent from fragment.context, while most other
                // ids go through the fragment's startSpecificActivity helper.
                fragment.startActivity(Intent(context, CallerIDSelectionActivity::class.java))
            }
            }
        5 -> {
            if (listener != null) {
                val fragment: Fragment = listener.fragment
                val context = fragment.context
                fragment.startActivity(Intent(context, SpeedDialActivity::class.java))
            }
            }
        6 -> {
            if (listener != null) {
                val fragment: Fragment = listener.fragment
                val context = fragment.context
                fragment.startActivity(Intent(context, UserCredentialsActivity::class.java))
            }
            }
        7 -> {
            if (listener != null) {
                listener.fragment.startSpecificActivity(AccountOptionsActivity::class.java)
            }
            }
        8 -> {
            if (listener != null) {
                listener.fragment.startSpecificActivity(AccountPrivacyActivity::class.java)
            }
            }
        9 -> {
            if (listener != null) {
                listener.fragment.startSpecificActivity(NotificationSettingsActivity::class.java)
            }
            }
        10 -> {
            if (listener != null) {
                listener.fragment.startSpecificActivity(ChatSettingsActivity::class.java)
            }
            }
        11 -> {
            if (listener != null) {
                // The dialog finds the fragment as its parent, since it is shown on the fragment's child manager.
                val fragment: SettingsFragment = listener.fragment
                LanguageDialogFragment().show(fragment.childFragmentManager, LanguageDialogFragment::class.java.simpleName)
            }
            }
        12 -> {
            if (listener != null) {
                listener.fragment.startSpecificActivity(StorageAndDataActivity::class.java)
            }
            }
        13 -> {
            if (listener != null) {
                listener.fragment.startSpecificActivity(CallRecordingSettingsActivity::class.java)
            }
            }
        14 -> {
            if (listener != null) {
                listener.fragment.startSpecificActivity(BlockedContactActivity::class.java)
            }
            }
        15 -> {
            if (listener != null) {
                val fragment: SettingsFragment = listener.fragment
                // requireActivity throws if the fragment is detached. When the network check
                // fails, only a long toast is shown and call forwarding is not opened.
                val activity = fragment.requireActivity()
                if (!Util.isNetworkAvailable(activity)) {
                    fragment.toastLong("Your internet connection appear to be offline")
                } else {
                    fragment.startSpecificActivity(CallForwardingActivity::class.java)
                }
            }
            }
        16 -> {
            if (listener != null) {
                // Ids 16 and 18 both open the system settings page for this app's own package
                // name.
                DialerUtils.openAppSettings(listener.fragment.requireActivity(), listener.fragment.requireActivity().packageName)
            }
            }
        17 -> {
            if (listener != null) {
                val context: Context = listener.fragment.requireContext()
                // The extra permissions dialog is only shown on Xiaomi-family devices.
                when (Build.BRAND.lowercase(Locale.getDefault())) {
                    "xiaomi", "mi", "poco", "redmi" -> {
                        val title = context.getString(StringRes.additional_permissions_title)
                        val message = context.getString(StringRes.additional_permissions_msg)
                        val allowClick = LogoutDialogClickListener(context, 2)
                        val builder = DialogBuilder(context, 0)
                        builder.setTitle(title)
                        builder.setMessage(message)
                        val dialogBuilder = builder.applyDefaults()
                        // The positive button runs LogoutDialogClickListener and the negative
                        // button runs DialogClickListener. The numbers passed to them are kept as
                        // they are.
                        dialogBuilder.setPositiveButton(StringRes.allow, allowClick)
                        dialogBuilder.setNegativeButton(StringRes.maybe_later, DialogClickListener(27))
                        dialogBuilder.show()
                    }
                }
            }
            }
        18 -> {
            if (listener != null) {
                DialerUtils.openAppSettings(listener.fragment.requireActivity(), listener.fragment.requireActivity().packageName)
            }
            }
        19 -> {
            if (listener != null) {
                listener.fragment.startSpecificActivity(CustomConfigActivity::class.java)
            }
            }
        20 -> {
            if (listener != null) {
                val fragment: SettingsFragment = listener.fragment
                // The progress message shows before the work is queued. Hiding it is left to the
                // SettingsCallbackHandler that the task receives.
                fragment.showProgress("Preparing logs for sharing...")
                val executor: ExecutorService = LogFileHelper.executor
                val context: Context = fragment.requireContext()
                val emailAddresses = fragment.resources.getStringArray(R.array.share_log_email_addresses)
                val appName = fragment.resources.getString(R.string.app_name)
                // checkedDeleteOnShare must already hold a value here, because the cast to a
                // non-null Boolean fails on null. Note that this reads the listener's view model,
                // which switchItem feeds through toggle id 21.
                val deleteOnShare = listener.viewModel.checkedDeleteOnShare.value as Boolean
                val callbackHandler = SettingsCallbackHandler(listener, 4)
                // The task gets the email addresses and app name from resources and runs on
                // LogFileHelper's executor, off the click thread.
                val task = FileUploadSuccessTask(context, appName, callbackHandler, emailAddresses, deleteOnShare)
                LogFileHelper.executor.execute(task)
            }
            }
    }
}

/**
 * Both branches act only when a view model is bound, although id 4 never reads it. The checked
 * value arrives as callbackArg_0.
 */
public override fun onToggleChanged(sourceId: Int, callbackArg_0: Boolean,) {
    val viewModel = viewModel
    when(sourceId) {
        4 -> {
            if (viewModel != null) {
                // Writes the switch state straight to the shared preference key. Nothing here
                // updates isSwitchNotificationChecked, so the view model learns of it only through
                // its own means.
                PreferenceDataManager.quickPut("SHOW_NOTIFICATION", callbackArg_0)
            }
        }
        21 -> {
            if (viewModel != null) {
                // postValue lets the toggle hand its state to the LiveData from any thread. The
                // value is delivered later on the main thread and is later read by the share-logs
                // branch.
                viewModel.checkedDeleteOnShare.postValue(callbackArg_0)
            }
        }
    }
}
  public companion object {
    /**
     * Maps layout ids of views that have no binding expression to array slots 25 to 31, so
     * mapBindings can place them by id. The constructor only checks their types and keeps no field
     * for them, except where the base class takes slot 28 and slot 29.
     */
    public val sViewsWithIds: SparseIntArray

    init {
        sViewsWithIds = SparseIntArray()
        sViewsWithIds.put(R.id.Voice_mail, 27)
        sViewsWithIds.put(R.id.swtVoiceMailEnable, 28)
        sViewsWithIds.put(R.id.pgbProgress, 29)
        sViewsWithIds.put(R.id.mailAppLogText, 30)
        sViewsWithIds.put(R.id.tvMailAppLog, 31)
        sViewsWithIds.put(R.id.thumb_notification, 25)
        sViewsWithIds.put(R.id.pgbProgressNotification, 26)
    }
 }
}
