/*
 * Parses a JSON reply from the call-forwarding API and mirrors it into the view model's LiveData
 * and the stored preferences. onSuccess reads statusCode, CallForwardStatus and condition in that
 * order; a missing key, bad JSON or a nonzero statusCode returns before anything is written. A
 * CallForwardStatus of 0 clears the forwarding flag and the saved-condition flag. A status of 1
 * sets both flags, stores the condition and refreshes the label from the stored value. onFailed
 * only logs.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import com.solnetro.base.data.api.btcl.BTCLCallForwardingApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber
import org.json.JSONException
import org.json.JSONObject

class CallForwardingResponseListener(private val viewModel: CallForwardingViewModel) :
    BTCLCallForwardingApi.BTCLCallForwardingApiListener {

    override fun onFailed(response: String) {
        Timber.h("onFailed response $response")
    }

    override fun onSuccess(response: String) {
        Timber.h("onSuccess response $response")

        var condition = ""
        var statusCode = 0
        var callForwardStatus = 0

        try {
            val jsonObject = JSONObject(response)
            statusCode = jsonObject.getInt("statusCode")
            Timber.h("statusCode $statusCode")
            callForwardStatus = jsonObject.getInt("CallForwardStatus")
            Timber.h("callForwardStatus $callForwardStatus")
            condition = jsonObject.getString("condition")
            Timber.h("condition $condition")
            // The three fields are all read before this check, so a reply with statusCode 1 but no
            // condition key still ends in the catch.
            if (statusCode != 0) {
                return
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        // Values other than 0 or 1, such as 2, match no branch and leave both the view model and
        // the preferences unchanged.
        when (callForwardStatus) {
            0 -> try {
                // postValue may be called from any thread, and observers receive the value later
                // on the main thread.
                viewModel.btclForwardingStatus.postValue(false)
                PreferenceDataManager.setBTCLCallForwardingStatus(false)
                viewModel.btclConditionSaved.postValue(false)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            1 -> try {
                viewModel.btclForwardingStatus.postValue(true)
                PreferenceDataManager.setBTCLCallForwardingStatus(true)
                PreferenceDataManager.setBTCLCallForwardingCondition(condition)
                viewModel.btclConditionSaved.postValue(true)
                // The label is read back from preferences, so it shows the condition just stored
                // rather than the raw reply field.
                val btclCallForwardingCondition =
                    PreferenceDataManager.getBTCLCallForwardingCondition()
                viewModel.setConditionLabel(btclCallForwardingCondition)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
