package com.elvalio.itelmobiledialer.ui.fragment.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnetro.base.data.preference.PreferenceDataManager

class SettingsViewModel: ViewModel() {
    /**
     * Each LiveData is built on first access of value, not when the view model is created.
     */
    val isSwitchNotificationVisible = lazy {
        MutableLiveData(false)
    }
    val isSwitchNotificationChecked = lazy {
        // The stored preference, default true, is read once at first access and never reloaded
        // here.
        MutableLiveData(PreferenceDataManager.quickGet("SHOW_NOTIFICATION", true))
    }
    val isEnablePushNotification = lazy {
        MutableLiveData(false)
    }
    val isEnableAdditionalSettings = lazy {
        MutableLiveData(false)
    }
    val isEnableCommonPermissionOptions = lazy {
        MutableLiveData(false)
    }
    val checkedDeleteOnShare = lazy {
        MutableLiveData(false)
    }
    val isShowWssStatus = lazy {
        MutableLiveData(false)
    }
    val query: MutableLiveData<String> = MutableLiveData("")
}
