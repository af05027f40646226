package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import androidx.lifecycle.MutableLiveData
import app.common.constants.AppState
import com.solnetro.base.data.preference.PreferenceDataManager

internal object VisibleNidNumberProvider: () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        // The NID number is shown when the user name starts with one of the special prefixes.
        val visible = AppState.getSpecialPrefixForNid().any {
            PreferenceDataManager.getUserName().startsWith(it)
        }
        // Computed once per call, so later user name changes are not reflected.
        return MutableLiveData(visible)
    }
}
