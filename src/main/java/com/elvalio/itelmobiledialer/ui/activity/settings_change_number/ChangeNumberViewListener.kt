package com.elvalio.itelmobiledialer.ui.activity.settings_change_number

/** The actions of the change number screen: request an OTP for the new number, verify it, go back or resend it. */
interface ChangeNumberViewListener {
    fun onRequestForOTP()

    fun onGoToInputLayout()

    fun onEditNumberAgain()

    fun onVerifyOTPClick()

    fun onResendHuaweiOTP()

    fun onResendWhatsAppOTP()
}
