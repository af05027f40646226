/*
 * Handles the result of the automatic login by number, posting the success flag and raw response
 * text to the view model's autoLoginResponse.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login

import com.solnetro.base.data.api.rcell.RCellApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

class AutoLoginWithNumberListener(private val viewModel: LoginViewModel) : RCellApi.RCellApiListener {

	override fun onFailed(response: String) {
		viewModel.autoLoginResponse.postValue(LoginResponseInfo(false, response))
		Timber.d("autoLoginRequestWithNumber onFailed: $response")
	}

	override fun onSuccess(response: String) {
		// Records that the profile update is complete before the success value is posted.
		PreferenceDataManager.setCompletedProfileInfoUpdate()
		viewModel.autoLoginResponse.postValue(LoginResponseInfo(true, response))
		Timber.i("autoLoginRequestWithNumber onSuccess: $response")
	}
}
