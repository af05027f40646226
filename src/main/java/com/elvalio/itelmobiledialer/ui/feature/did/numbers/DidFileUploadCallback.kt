/*
 * Handles the nonce request made before a DID file upload. A response containing a nonce is turned
 * into an authenticated upload URL, which is posted to the view model for the fragment's observer.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers

import callback.ApiResponseCallback
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.logger.Timber

class DidFileUploadCallback(
    private val did: DIDV3,
    private val viewModel: DIDNumbersViewModel
) : ApiResponseCallback {

    override fun onSuccess(response: String) {
        // Responses without "nonce" are silently ignored, so nothing is posted.
        if (response.contains("nonce")) {
            val nonce = DIDApiV3.getNonce(response)
            val username = PreferenceDataManager.getUserName()
            val pass = PreferenceDataManager.getUserPassword()
            val md5pass = Util.createMD5Password(nonce, username, pass)
            val url = DialerService.baseUrl + "api/v2/didFileUpload.jsp?" +"username=" + username + "&password=" + md5pass +
                "&nonce=" + nonce + "&didNumber=" + did.didNumber
            // postValue can be called from any thread, and observers receive the URL on the main
            // thread.
            viewModel.didFileUploadApiResponse.postValue(url)
        }
    }

    override fun onFailed(error: String) {
        // A failure is only logged, and the live data keeps its previous value.
        Timber.d("onFailed: $error")
    }
}
