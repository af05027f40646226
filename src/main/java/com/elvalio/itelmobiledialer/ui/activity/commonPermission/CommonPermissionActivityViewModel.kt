/*
 * Holds two lazily created LiveData flags, both false until CommonPermissionActivity sets them in
 * onCreate from vendor app checks.
 */
package com.elvalio.itelmobiledialer.ui.activity.commonPermission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CommonPermissionActivityViewModel : ViewModel(){
    val isEnablePushNotification: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(false)
    }

    val isEnableAdditionalSettings: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(false)
    }
}
