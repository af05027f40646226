/*
 * Carries an OTP verification outcome as a success flag with an optional string result.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

data class VerifyOtpData(
        val isSuccess: Boolean,
        val result: String?
)
