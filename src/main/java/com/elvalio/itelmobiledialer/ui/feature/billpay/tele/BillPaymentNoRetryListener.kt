/*
 * Turns the bill-pay API's callback into a payment state on the view model. A transport failure
 * passes its text straight to PaymentFailure. A parsed reply with status 0 sets PaymentSuccess and
 * then removes the paid bills.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

import com.solnetro.base.data.api.telephoneBill.BTCLTelephoneBillPayApi
import com.solnetro.base.data.api.telephoneBill.Bills
import com.solnetro.base.util.DataUtil

class BillPaymentNoRetryListener(
    private val viewModel: TelephoneBillViewModel,
    private val bills: Bills
) : BTCLTelephoneBillPayApi.BTCLTelephoneBillPayListener {
    override fun onFailed(response: String) {
        viewModel.paymentState.setValue(PaymentFailure(response))
    }

    override fun onSuccess(response: String) {
        val apiResponse = DataUtil.parseApiResponse(response)
        val state = viewModel.paymentState
        // Status 0 is the only success; any other code, 199 included, ends here as, for example,
        // "Payment failed with status 199".
        if (apiResponse.statusCode == 0) {
            state.setValue(PaymentSuccess())
            viewModel.removeBill(bills)
        } else {
            state.setValue(PaymentFailure("Payment failed with status ${apiResponse.statusCode}"))
        }
    }
}
