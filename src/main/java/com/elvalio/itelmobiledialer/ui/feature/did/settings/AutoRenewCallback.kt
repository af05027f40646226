package com.elvalio.itelmobiledialer.ui.feature.did.settings

import callback.ApiResponseCallback
import com.elvalio.logger.Timber
import com.solnetro.base.util.DataUtil

/**
 * The answer to a DID's auto-renew switch: a status of 0 turns the shown state to the requested
 * one (the inverse of wasEnabled); the view model's autoRenewResponse gets true or false, which the
 * settings screen observes.
 */
class AutoRenewCallback(
    private val didId: Int,
    private val wasEnabled: Boolean,
    private val viewModel: DIDNumberSettingsViewModel
) : ApiResponseCallback {

    override fun onSuccess(response: String) {
        val success = DataUtil.parseApiResponse(response).statusCode == 0
        Timber.d("autoRenew didId $didId success $success")
        if (success) {
            viewModel.autoRenewEnabled.postValue(!wasEnabled)
        }
        viewModel.autoRenewResponse.postValue(success)
    }

    override fun onFailed(message: String) {
        Timber.d("autoRenew didId $didId failed: $message")
        viewModel.autoRenewResponse.postValue(false)
    }
}
