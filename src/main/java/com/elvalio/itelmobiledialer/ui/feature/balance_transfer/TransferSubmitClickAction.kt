/*
 * Handles a tap on submit. It logs a "BalanceTransfer" event with the user name. If the receiver
 * number or the amount is an empty string, it shows a toast and stops. Otherwise it shows progress
 * and sends the transfer request through the API singleton, with a callback built on the view
 * model. The fragment's observers dismiss that progress when a response arrives.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

import app.dialog.TransferRequestCallback
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.Pair
import com.solnetro.base.data.api.BalanceTransferWithOTPVerificationApi
import app.callback.UnitCallback
import app.res.StringRes
import com.elvalio.itelmobiledialer.util.FloatHolder

class TransferSubmitClickAction(private val fragment: BalanceTransferFragment) : () -> Unit, UnitCallback {
    override fun invoke() {
        FloatHolder.getInstance(fragment.requireContext()).logEvent("BalanceTransfer", Pair("username", fragment.viewModel.userName))

        // The checks compare with true, so a null value passes and is sent as it is. Only an empty
        // string stops the request.
        if (fragment.viewModel.receiverNumber.value?.isEmpty() == true ||
            fragment.viewModel.amount.value?.isEmpty() == true) {
            fragment.toastShort("Please enter all information")
            return
        }
        fragment.showProgress(Supplier.getString(StringRes.please_wait))

        fragment.viewModel.run {
            BalanceTransferWithOTPVerificationApi.getInstance()
                .makeTransferRequest(
                    this.receiverNumber.value,
                    this.amount.value,
                    TransferRequestCallback(this@run)
                )
        }

    }
}
