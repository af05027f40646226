/*
 * Holds an OTP verification outcome as a success flag with optional success and error results.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import app.auth.ErrorResult
import app.auth.SuccessResult

data class VerifyOtp(
        val isSuccess: Boolean,
        val result: SuccessResult?,
        val resultError: ErrorResult?
)
