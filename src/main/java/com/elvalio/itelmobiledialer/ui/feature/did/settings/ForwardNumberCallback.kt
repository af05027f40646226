package com.elvalio.itelmobiledialer.ui.feature.did.settings

import com.elvalio.logger.Timber
import com.solnetro.base.data.api.did.api.listeners.OnDIDNumberForwardResponse
import com.solnetro.base.util.DataUtil

/**
 * The answer to forwarding a DID to a number: when the server took it (status 0), the view
 * model's forwardDIDtoNumberResponse gets the number, which the settings screen shows (an empty
 * number means forwarding is off).
 */
class ForwardNumberCallback(
    private val didId: Int,
    private val forwardNumber: String,
    private val viewModel: DIDNumberSettingsViewModel
) : OnDIDNumberForwardResponse {

    override fun onForwardSuccess(response: String) {
        val parsed = DataUtil.parseApiResponse(response)
        if (parsed.statusCode == 0) {
            viewModel.forwardDIDtoNumberResponse.postValue(forwardNumber)
        } else {
            Timber.d("forwardDIDtoNumber didId $didId refused: ${parsed.message}")
        }
    }

    override fun onFailed(message: String) {
        Timber.d("forwardDIDtoNumber didId $didId failed: $message")
    }
}
