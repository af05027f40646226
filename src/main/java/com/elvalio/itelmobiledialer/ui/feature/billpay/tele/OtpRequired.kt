/*
 * Payment state holding the bill for which the activity asks for an OTP.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

import com.solnetro.base.data.api.telephoneBill.Bills

data class OtpRequired(val bill: Bills) : PaymentState()
