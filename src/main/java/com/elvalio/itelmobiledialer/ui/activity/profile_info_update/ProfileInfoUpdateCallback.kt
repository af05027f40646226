/*
 * Handles the server's reply to a profile info update and turns it into a ProfileUpdateResponse
 * posted through the view model's profileUpdateResponse live data. A reply whose parsed status
 * code is 0 first copies the entered values from the view model into PreferenceDataManager, then
 * posts success, then sends a status update request to the user's other terminals. Any other
 * status code, or a request failure reported through onFailed, posts a failure message instead.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessageUpdateRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalStatusUpdateRequest
import com.elvalio.itelmobiledialer.util.CallMessageSender
import com.elvalio.logger.Timber

import kotlin.jvm.internal.Ref

import callback.ApiResponseCallback
import resources.R

class ProfileInfoUpdateCallback(
    private val fullName: String,
    private val viewModel: ProfileInfoUpdateViewModel,
    private val gender: Ref.ObjectRef<String>
) : ApiResponseCallback {
    override fun onSuccess(response: String) {
        Timber.a("updateProfileInfoRequest onSuccess: %s", response)
        val apiResponse = DataUtil.parseApiResponse(response)
        // Only status code 0 counts as success; for any other code, the server's message is only
        // logged and the user sees the generic failure string.
        if (apiResponse.statusCode == 0) {
            PreferenceDataManager.setFullName(fullName)
            PreferenceDataManager.setEmail(viewModel.email.value)
            PreferenceDataManager.setContactNumber(viewModel.enteredContactNumber)
            PreferenceDataManager.setNationality(viewModel.selectedNationality.toString())
            PreferenceDataManager.setState(viewModel.enteredState)
            PreferenceDataManager.setAddress(viewModel.enteredAddress)
            PreferenceDataManager.setUserDOB(viewModel.selectedDateMillis)
            PreferenceDataManager.setGender(gender.element)
            PreferenceDataManager.setNid(viewModel.nid.value)
            viewModel.profileUpdateResponse().postValue(
                ProfileUpdateResponse(
                    true,
                    Supplier.getString(R.string.profile_update_successful)
                )
            )
            // Tell the user's other terminals that the profile changed
            val wsInterTerminalMessage = WSInterTerminalStatusUpdateRequest()
            wsInterTerminalMessage.presenceNote = null
            wsInterTerminalMessage.availability = null
            // Only the profileUpdated flag carries a value; presence note and availability are
            // cleared, so the other terminals get a profile change notice and nothing else.
            wsInterTerminalMessage.profileUpdated = 1
            val wsInterTerminalMessageUpdateRequest = WSInterTerminalMessageUpdateRequest()
            wsInterTerminalMessageUpdateRequest.body = wsInterTerminalMessage
            CallMessageSender.getInstance().sendRequest(wsInterTerminalMessageUpdateRequest)
        } else {
            viewModel.profileUpdateResponse().postValue(
                ProfileUpdateResponse(
                    false,
                    Supplier.getString(R.string.profile_update_failed)
                )
            )
            Timber.d("updateProfileInfoRequest error: %s", apiResponse.message)
        }
    }

    override fun onFailed(reason: String) {
        // A failed request gets its text from errorMessage, built for the INFO update type from
        // the given reason.
        viewModel.profileUpdateResponse().postValue(
            ProfileUpdateResponse(
                false,
                ProfileInfoUpdateViewModel.errorMessage(ProfileInfoUpdateViewModel.UpdateType.INFO, reason)
            )
        )
        Timber.d("updateProfileInfoRequest onFailed %s", reason)
    }
}
