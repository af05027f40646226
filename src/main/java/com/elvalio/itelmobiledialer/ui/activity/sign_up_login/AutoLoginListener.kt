/*
 * Passes the result of an RCellApi auto-login request into LoginViewModel.autoLoginResponse. On
 * success it marks the profile-info update as completed in preferences, then posts a successful
 * LoginResponseInfo with the raw response. On failure it posts a failed one. postValue delivers
 * the result to the main-thread observer from whatever thread calls back.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login

import com.solnetro.base.data.api.rcell.RCellApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

class AutoLoginListener(private val loginViewModel: LoginViewModel) : RCellApi.RCellApiListener {

    override fun onSuccess(response: String) {
        PreferenceDataManager.setCompletedProfileInfoUpdate()
        loginViewModel.autoLoginResponse.postValue(LoginResponseInfo(true, response))
        Timber.a("autoLoginResponse onSuccess: $response")
    }

    override fun onFailed(response: String) {
        loginViewModel.autoLoginResponse.postValue(LoginResponseInfo(false, response))
        Timber.d("autoLoginResponse onFailed: $response")
    }

}
