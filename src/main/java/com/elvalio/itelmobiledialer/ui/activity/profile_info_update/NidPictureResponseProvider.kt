/*
 * Supplies a new MutableLiveData for NID picture results on each call, holding null until an Event
 * is set.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import androidx.lifecycle.MutableLiveData

internal object NidPictureResponseProvider: () -> MutableLiveData<Event<NidPictureUrl?>?> {
    override fun invoke(): MutableLiveData<Event<NidPictureUrl?>?> {
        return MutableLiveData<Event<NidPictureUrl?>?>(null)
    }
}
