package com.solnetro.base.data.api.signup

/** Told how the server's check of a signed-up number ended (SignupHelper.handleVerifyResponse). */
interface OnSignupVerifyListener {
    fun onVerifySuccess(password: String, pinNumber: String, requestId: String, welcomeMessage: String?)

    fun onVerifyFailed(reason: String)
}
