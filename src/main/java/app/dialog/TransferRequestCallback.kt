package app.dialog

import callback.ApiResponseCallback
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferOTPResponse
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewModel
import com.solnetro.base.util.DataUtil

/**
 * Answer of a balance transfer request: the server's status code and message go to the view
 * model's balanceTransferOTPResponse, which the balance transfer screen observes (0 or 118 done,
 * 199 asks for the OTP, anything else failed). The billing client reports each status other than
 * 0 and 118 as a failure with the answer's text, so a failure is read the same way, as the OTP
 * submit's answer is.
 */
class TransferRequestCallback(private val viewModel: BalanceTransferViewModel) : ApiResponseCallback {
    override fun onSuccess(response: String) {
        val parsed = DataUtil.parseApiResponse(response)
        viewModel.balanceTransferOTPResponse.postValue(BalanceTransferOTPResponse(parsed.statusCode, parsed.message))
    }

    override fun onFailed(message: String) {
        val parsed = DataUtil.parseApiResponse(message)
        viewModel.balanceTransferOTPResponse.postValue(BalanceTransferOTPResponse(parsed.statusCode, parsed.message))
    }
}
