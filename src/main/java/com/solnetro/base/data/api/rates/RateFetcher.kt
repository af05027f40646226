/*
 * Looks up the call rate for a dialed number through BillingApi's "/api/checkRate.jsp" endpoint
 * and reports it through a RateFetchListener. fetchRate rejects bad input at once, and
 * getRateForNumber sends the number as the "dialedNumber" parameter. It then reads the rate from
 * the plain-text reply, which arrives later through the callback.
 */
package com.solnetro.base.data.api.rates

import callback.ApiResponseCallback
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.logger.Timber

class RateFetcher {

    companion object {

        @JvmStatic
        fun fetchRate(dialedNumber: String?, listener: RateFetchListener) {

            Timber.v("FETCHING for $dialedNumber")

            // A null number or one shorter than two characters fails without a request, so "5"
            // fails but "51" is sent; the two checks never both fire for one call.
            if (dialedNumber != null) {
                if (dialedNumber.length < 2)
                    listener.onFailed()
                else
                    getRateForNumber(dialedNumber, listener)
            }

            if (dialedNumber == null)
                listener.onFailed()
        }

        private fun getRateForNumber(dialedNumber: String, listener: RateFetchListener) {
            Timber.i("IN API ")
            val params = HashMap<String, String>()
            params["dialedNumber"] = dialedNumber
            val apiResponseCallback: ApiResponseCallback = object : ApiResponseCallback {
                override fun onFailed(e: Exception?, message: String?) {}

                override fun onSuccess(response: String) {
                    if (!response.contains("<br/>")) return
                    // The rate is the text before the first "<br/>"
                    val rate = response.substring(0, response.indexOf("<br/>"))
                    Timber.i("Api,Reponse: $response")
                    try {
                        val trimmedRate = rate.trim()
                        listener.onRateFound(trimmedRate.toDoubleOrNull())
                    } catch (e: Exception) {
                        listener.onFailed()
                    }
                }

                override fun onFailed(reason: String) {
                    listener.onFailed()
                    Timber.d("rateDuration Fetching failed $reason")
                }
            }
            BillingApi.getData(
                "/api/checkRate.jsp",
                params, apiResponseCallback
            )
        }
    }
}
