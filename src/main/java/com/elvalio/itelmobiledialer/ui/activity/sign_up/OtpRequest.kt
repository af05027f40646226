/*
 * Carries one OTP send outcome: sent flag plus optional success or error.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import app.auth.ErrorResult
import app.auth.SuccessResult

data class OtpRequest(
    val isCodeSent: Boolean,
    val result: SuccessResult?,
    val resultError: ErrorResult?
)
