package com.elvalio.itelmobiledialer.ui.feature.nid.profile

import callback.ApiResponseCallback
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil

/**
 * The answer to the profile information update (full name and date of birth) of the NID profile
 * screen. The view model's uploadProfileInfoResponse gets 1 when the server took the update
 * (status 0), and then the name and date are kept as the user's; -1 when it refused it, and 0
 * when no answer came.
 */
class AddDidFragment(
    private val name: String,
    private val dobMilli: Long,
    private val viewModel: ProfileViewModel
) : ApiResponseCallback {

    override fun onSuccess(response: String) {
        if (DataUtil.parseApiResponse(response).statusCode == 0) {
            PreferenceDataManager.setFullName(name)
            PreferenceDataManager.setUserDOB(dobMilli)
            viewModel.uploadProfileInfoResponse.postValue(1)
        } else {
            viewModel.uploadProfileInfoResponse.postValue(-1)
        }
    }

    override fun onFailed(message: String) {
        viewModel.uploadProfileInfoResponse.postValue(0)
    }
}
