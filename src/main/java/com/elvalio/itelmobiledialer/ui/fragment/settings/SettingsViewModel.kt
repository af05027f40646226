/*
 * Holds the settings screen's LiveData flags. Most start false; the notification switch starts
 * from a saved preference, and query starts as an empty string and is created eagerly.
 */
package com.elvalio.itelmobiledialer.ui.fragment.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnetro.base.data.preference.PreferenceDataManager

class SettingsViewModel: ViewModel() {
    /**
     * Each LiveData is built on first access, not when the view model is created.
     */
    val isSwitchNotificationVisible by lazy {
        MutableLiveData(false)
    }
    val isSwitchNotificationChecked by lazy {
        // The preference is read only once, on first access; later changes to SHOW_NOTIFICATION do
        // not show up unless the value is set again.
        MutableLiveData(PreferenceDataManager.quickGet("SHOW_NOTIFICATION", true))
    }
    val isEnablePushNotification by lazy {
        MutableLiveData(false)
    }
    val isEnableAdditionalSettings by lazy {
        MutableLiveData(false)
    }
    val isEnableCommonPermissionOptions by lazy {
        MutableLiveData(false)
    }
    val checkedDeleteOnShare by lazy {
        MutableLiveData(false)
    }
    val isShowWssStatus by lazy {
        MutableLiveData(false)
    }
    val query: MutableLiveData<String> = MutableLiveData("")
}
