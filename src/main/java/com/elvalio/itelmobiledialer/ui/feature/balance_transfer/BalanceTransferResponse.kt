package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

/**
 * The billing server's answer to a transfer confirmed with its OTP: 0 is done, anything else
 * failed with message.
 */
data class BalanceTransferResponse(val statusCode: Int, val message: String?)
