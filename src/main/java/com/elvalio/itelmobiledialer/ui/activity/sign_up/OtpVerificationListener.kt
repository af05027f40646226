package com.elvalio.itelmobiledialer.ui.activity.sign_up

import app.auth.ErrorResult
import app.auth.SuccessResult
import app.auth.VerificationListener

/**
 * Hands the outcome of SignupProvider.verifyOtp to the sign-up view model, where
 * SignUpObserver (type 1) reads it from verifyOtpResponse.
 */
class OtpVerificationListener(private val viewModel: SignUpViewModel) : VerificationListener {
    override fun onVerificationCompleted(result: SuccessResult) {
        viewModel.verifyOtpResponse.postValue(VerifyOtp(true, result, null))
    }

    override fun onVerificationFailed(error: ErrorResult) {
        viewModel.verifyOtpResponse.postValue(VerifyOtp(false, null, error))
    }
}
