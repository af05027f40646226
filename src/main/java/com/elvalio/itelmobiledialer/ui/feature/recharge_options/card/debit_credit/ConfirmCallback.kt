package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit

import callback.ApiResponseCallback
import callback.RechargeCallback
import com.elvalio.itelmobiledialer.base.BaseDialerActivity

/**
 * The billing server's answer to a recharge request of the debit/credit card screen: the progress
 * shown before the request is dismissed, then the answer goes to the recharge callback.
 */
class ConfirmCallback(
    private val type: Int,
    private val activity: BaseDialerActivity,
    private val rechargeCallback: RechargeCallback,
    private val handler: RechargeActionHandler,
    private val retry: Boolean
) : ApiResponseCallback {

    override fun onSuccess(response: String) {
        activity.runOnUiThread {
            activity.hideProgress()
            rechargeCallback.onSuccess(response)
        }
    }

    override fun onFailed(message: String) {
        activity.runOnUiThread {
            activity.hideProgress()
            rechargeCallback.onFailed(message)
        }
    }
}
