/*
 * Creates a new MutableLiveData, holding null at first, to carry user name and email sync results
 * wrapped in an Event.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import androidx.lifecycle.MutableLiveData
import com.solnetro.base.data.model.CommonApiResponse

internal object SyncUserNameAndEmailResponseProvider: () -> MutableLiveData<Event<CommonApiResponse?>?> {
    override fun invoke(): MutableLiveData<Event<CommonApiResponse?>?> {
        return MutableLiveData<Event<CommonApiResponse?>?>(null)
    }
}
