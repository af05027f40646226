/*
 * Maps the bill-pay API's callback onto the view model's paymentState in three ways. Status 0
 * means success and removes the bills. Status 199 asks for an OTP. Everything else, including a
 * transport failure, becomes PaymentFailure.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

import com.solnetro.base.data.api.telephoneBill.BTCLTelephoneBillPayApi
import com.solnetro.base.data.api.telephoneBill.Bills
import com.solnetro.base.util.DataUtil

class BillPaymentResultListener(
    private val viewModel: TelephoneBillViewModel,
    private val bills: Bills
) : BTCLTelephoneBillPayApi.BTCLTelephoneBillPayListener {
    override fun onFailed(response: String) {
        viewModel.paymentState.setValue(PaymentFailure(response))
    }

    override fun onSuccess(response: String) {
        val apiResponse = DataUtil.parseApiResponse(response)
        val state = viewModel.paymentState
        when (apiResponse.statusCode) {
            0 -> {
                state.setValue(PaymentSuccess())
                // The bills leave the view model only after PaymentSuccess has been set.
                viewModel.removeBill(bills)
            }

            // The same bills go into OtpRequired and stay in the view model; only status 0 removes
            // them.
            199 -> state.setValue(OtpRequired(bills))
            else -> state.setValue(PaymentFailure("Payment failed with status ${apiResponse.statusCode}"))
        }
    }
}
