package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

/**
 * The billing server's answer to a balance transfer request: 0 or 118 is done, 199 asks for the
 * OTP sent to the user, anything else failed with message.
 */
data class BalanceTransferOTPResponse(val statusCode: Int, val message: String?)
