/*
 * Parses the bill-fetch reply with Gson and reports the outcome on the view model's otpState. This
 * is not paymentState, even for failures.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

import com.google.gson.Gson
import com.solnetro.base.data.api.telephoneBill.BTCLTelephoneBillPayApi
import com.solnetro.base.data.api.telephoneBill.BillResponse

class TelephoneBillFetchListener(
    private val viewModel: TelephoneBillViewModel
) : BTCLTelephoneBillPayApi.BTCLTelephoneBillPayListener {
    override fun onFailed(response: String) {
        viewModel.otpState.setValue(BillFetchFailure(response))
    }

    override fun onSuccess(response: String) {
        val state = viewModel.otpState
        try {
            val billResponse = Gson().fromJson(
                response,
                BillResponse::class.java
            )
            // Only the first entry of bills is checked. An empty bills array or a null parse
            // result makes this line throw, and that is caught below.
            if (billResponse.bills[0].isNotEmpty()) {
                // The response is stored and payment enabled before BillFetchSuccess is set, so a
                // success observer finds both already in place.
                viewModel.billResponseState.setValue(billResponse)
                viewModel.isPaymentEnabled.setValue(true)
                state.setValue(BillFetchSuccess())
            } else {
                state.setValue(BillFetchFailure("No pending bill list found"))
            }
        } catch (e: Exception) {
            // Any exception here, whether from the JSON or from indexing, becomes BillFetchFailure
            // with the exception's message, so onSuccess never throws to the API.
            state.setValue(BillFetchFailure("Failed to parse response: ${e.message}"))
        }

    }
}
