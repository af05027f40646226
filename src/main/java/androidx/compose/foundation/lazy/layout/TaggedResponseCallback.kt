package androidx.compose.foundation.lazy.layout

import app.font.FileApiBase
import app.transfer.TransferHelper
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.api.fileApi.FileApiHelper
import com.elvalio.api.fileApi.FileRequest
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel
import com.elvalio.logger.Timber
import com.solnetro.base.data.api.did.api.listeners.OnCityListResponse
import com.solnetro.base.data.api.did.api.models.City
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * A callback whose [kind] picks what it answers for; [b], [c] and [d] hold what that answer works on.
 * Kind 8: the reply to one attempt of TransferHelper.uploadWithRetry, with the request in [b], the
 * attempt count in [c] and the request's listener in [d]; a failed attempt goes through
 * uploadWithRetry again, which stops after the sixth.
 * Kind 10: the city list of the first state of a roaming country, with the RoamingDIdViewModel in
 * [b], the country in [c] and the state code in [d]; the view model then asks for the DIDs of the
 * first city.
 */
class TaggedResponseCallback(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val kind: Int,
) : Callback, OnCityListResponse {

    override fun onFailure(call: Call, e: IOException) {
        Timber.tag("OKHttpRequest").f(e, "Upload IOException :")
        retryUpload(TransferHelper.toUserFriendlyException(e).message.toString())
    }

    /**
     * A JSON answer of status 106, 109 or 110 asks for a fresh nonce: a nonce in the answer is
     * kept, and the upload is tried again. Any other answer goes to the listener as it is.
     */
    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!response.isSuccessful) {
                retryUpload("Upload failed with HTTP code = " + response.code)
                return
            }
            val responseString = response.body?.string() ?: ""
            Timber.tag("OKHttpRequest").h("Upload Response :%s", responseString)
            val json = try {
                JSONObject(TransferHelper.parseResponseBody(responseString))
            } catch (e: Exception) {
                JSONObject()
            }
            val status = if (json.has("status")) json.optInt("status") else 0
            if (status == 106 || status == 109 || status == 110) {
                if (json.has("nonce")) {
                    BillingApi.nonce = json.getString("nonce")
                    BillingApi.nonceTime = System.currentTimeMillis()
                }
                retryUpload("Upload failed with status code = $status")
            } else {
                (d as FileApiBase).onComplete(responseString)
            }
        }
    }

    private fun retryUpload(reason: String) {
        try {
            Thread.sleep(500)
        } catch (ex: Exception) {
        }
        FileApiHelper.uploadErrorReason = reason
        TransferHelper.uploadWithRetry(b as FileRequest, (c as Int) + 1)
    }

    override fun onCityListResponse(cities: List<*>?) {
        val viewModel = b as RoamingDIdViewModel
        val country = c as String
        val stateCode = d as Int
        Timber.log("cityListResponse " + (cities?.size ?: 0) + " cities for " + country + " " + stateCode)
        // Without a city the DIDs of the whole state are asked for.
        val city = cities?.firstOrNull() as City?
        viewModel.requestDids(stateCode, city?.cityCode ?: -1, country)
    }

    override fun onFailed(message: String?) {
        Timber.d("cityListResponse failed: %s", message)
    }
}
