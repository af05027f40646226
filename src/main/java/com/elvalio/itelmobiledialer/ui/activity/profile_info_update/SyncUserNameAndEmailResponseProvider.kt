package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import androidx.lifecycle.MutableLiveData

internal object SyncUserNameAndEmailResponseProvider: () -> MutableLiveData<Event<BaseResponse?>?> {
    /**
     * Each call gives a new LiveData whose value starts as null.
     */
    override fun invoke(): MutableLiveData<Event<BaseResponse?>?> {
        return MutableLiveData<Event<BaseResponse?>?>(null)
    }
}
