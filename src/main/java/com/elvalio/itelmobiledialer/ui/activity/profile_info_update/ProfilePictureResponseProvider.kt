/*
 * Supplies a new MutableLiveData for profile picture results on each call, holding null at first.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import androidx.lifecycle.MutableLiveData

internal object ProfilePictureResponseProvider: () -> MutableLiveData<Event<Boolean?>?> {
    override fun invoke(): MutableLiveData<Event<Boolean?>?> {
        return MutableLiveData<Event<Boolean?>?>(null)
    }
}
