/*
 * Builds a new MutableLiveData for profile update responses on every invoke, starting with a null
 * value rather than an Event.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import androidx.lifecycle.MutableLiveData

internal object ProfileUpdateResponseProvider: () -> MutableLiveData<Event<ProfileUpdateResponse?>?> {
    override fun invoke(): MutableLiveData<Event<ProfileUpdateResponse?>?> {
        return MutableLiveData<Event<ProfileUpdateResponse?>?>(null)
    }
}
