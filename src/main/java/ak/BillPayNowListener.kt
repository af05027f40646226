package ak

import android.content.DialogInterface
import app.adapter.MultiDelegate
import callback.ApiResponseCallback
import com.elvalio.itelmobiledialer.ui.feature.billpay.DomainBillActivity
import com.solnetro.base.data.api.DomainBillPayApi

/**
 * The "pay now" button of the domain bill dialog that TaggedDelegate (kind 2) shows once the bill
 * is found, and the answer to the nonce request that the button sends. [kind] 0 is the only kind.
 *
 * The click asks DomainBillPayApi for a bill-payment nonce; the nonce in the reply signs the
 * payment of the entered invoice for the payable amount the bill check stored on the activity.
 * The invoice, amount and nonce are kept in the activity's pending fields, which the PIN step
 * (DialogClickListener.DELETE_DOMAIN_BILL) sends again with the PIN. MultiDelegate(activity, 2)
 * takes the payment's reply: status 199 asks for the PIN (DomainBillActivity.handleBillResponse).
 */
class BillPayNowListener(private val activity: DomainBillActivity, private val kind: Int) :
    DialogInterface.OnClickListener, ApiResponseCallback {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.pendingInvoiceId = activity.invoiceIdInput.text.toString()
        activity.pendingAmount = activity.totalPayableAmount
        activity.showProgress()
        DomainBillPayApi.makeNonceRequestForBillPay(this)
    }

    override fun onSuccess(response: String?) {
        val nonce = if (response != null) DomainBillPayApi.getNonce(response) else null
        // A reply without a nonce ends the payment with the failure alert that its reason gives.
        if (nonce == null) {
            onFailed(response)
            return
        }
        activity.pendingBillNumber = nonce
        DomainBillPayApi.billPaymentRequestWithNonce(
            MultiDelegate(activity, 2), activity.pendingInvoiceId, activity.pendingAmount, nonce
        )
    }

    override fun onFailed(message: String?) {
        activity.dismissProgress()
        DomainBillActivity.handleBillResponse(activity, message)
    }
}
