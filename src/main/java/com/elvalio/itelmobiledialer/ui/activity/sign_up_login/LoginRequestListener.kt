/*
 * Reports a login request's outcome into the same autoLoginResponse LiveData that
 * AutoLoginListener uses, so LoginActivity's auto-login observer handles both. Success marks the
 * profile info as updated before posting a successful LoginResponseInfo. Failure posts a failed
 * one.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_login

import com.solnetro.base.data.api.rcell.RCellApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

class LoginRequestListener(private val loginViewModel: LoginViewModel) : RCellApi.RCellApiListener {

    override fun onSuccess(response: String) {
        PreferenceDataManager.setCompletedProfileInfoUpdate()
        loginViewModel.autoLoginResponse.postValue(LoginResponseInfo(true, response))
        Timber.a("loginRequest onSuccess: $response")
    }

    override fun onFailed(response: String) {
        loginViewModel.autoLoginResponse.postValue(LoginResponseInfo(false, response))
        Timber.d("loginRequest onFailed: $response")
    }

}
